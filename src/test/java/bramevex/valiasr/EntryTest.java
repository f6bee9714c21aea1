/*
 * Checks the entry screen and the Persian date helper. The first test reads column 2 of the
 * database's default row as the first-run flag. It expects "true" on a fresh install and "false"
 * after each of two starts, and expects each start to open the list home and finish. The second
 * test recomputes today's solar hijri date from a table of Nowruz dates and compares it with
 * PersianDateHelper's formatted string.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import bramevex.valiasr.adapter.PersianDateHelper;
import bramevex.valiasr.adapter.ValiasrDatabase;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    @Before
    public void host() {
        Host.install();
    }

    private String firstRunFlag() {
        Cursor row = new ValiasrDatabase(RuntimeEnvironment.getApplication()).queryDefaultRow();
        row.moveToFirst();
        return row.getString(2);
    }

    @Test
    public void firstStartResetsTheFlagAndEveryStartOpensTheListHome() {
        assertEquals("true", firstRunFlag());
        // A second start shows that the flag stays false and that the redirect still happens after
        // the first run.
        for (int start = 0; start < 2; start++) {
            DashboardActivity entry = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            assertEquals("false", firstRunFlag());
            assertEquals(dashboard1.class.getName(), Host.started(entry).getComponent().getClassName());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void todayIsGivenInThePersianCalendar() {
        // Nowruz (1 Farvardin) in the Gregorian calendar, for the years around now.
        LocalDate today = LocalDate.now();
        int year = 1403;
        LocalDate[] nowruz = {LocalDate.of(2024, 3, 20), LocalDate.of(2025, 3, 21), LocalDate.of(2026, 3, 21),
                LocalDate.of(2027, 3, 21), LocalDate.of(2028, 3, 20)};
        int i = 0;
        // Stops at the last Nowruz not after today, so i counts solar years since 1403. For
        // example, a date in mid 2025 after 21 March gives i = 1, which is year 1404.
        while (!today.isBefore(nowruz[i + 1])) {
            i++;
        }
        // The first six months have 31 days, the next five 30.
        int dayOfYear = (int) ChronoUnit.DAYS.between(nowruz[i], today);
        // 186 is 6 × 31, the days in the first half of the year. dayOfYear 40 gives month 40/31+1
        // = 2 and day 40%31+1 = 10. dayOfYear 200 gives month (200-186)/30+7 = 7 and day 14+1 =
        // 15.
        int month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        int day = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
        // The expected string is the year, then the two-digit month and day, joined by slashes,
        // for example 1404/07/15.
        assertEquals(String.format("%d/%02d/%02d", year + i, month, day), PersianDateHelper.getTodayDate());
    }
}
