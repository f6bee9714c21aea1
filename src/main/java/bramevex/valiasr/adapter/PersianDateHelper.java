/*
 * Formats the year, month and day fields of a new PersianCalendar as year/MM/DD, padding month and
 * day to two digits, so 5 becomes 05.
 */
package bramevex.valiasr.adapter;

import java.util.Locale;

public class PersianDateHelper {

	public static String getTodayDate(){
		Locale loc = new Locale("en_US");
		PersianCalendar persianCalendar = new PersianCalendar(new PersianDateHelper());
		return persianCalendar.year +
				"/" +
				String.format(loc, "%02d", persianCalendar.month) +
				"/" +
				String.format(loc, "%02d", persianCalendar.day);
	}

}
