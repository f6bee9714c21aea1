package bramevex.valiasr.adapter;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Date;

/**
 * Today's date in the Persian (solar hijri) calendar. month and day start at 1.
 */
public class PersianCalendar {
	public int year;
	public int month;
	public int day;

	public PersianCalendar(PersianDateHelper helper) {
		Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
		calendar.setTime(new Date());
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}
}
