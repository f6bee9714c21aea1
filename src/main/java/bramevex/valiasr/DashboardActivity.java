/*
 * Acts as the launch step, opening the database, checking a flag in its default row and then
 * handing off to one of two dashboard screens. When the flag's column reads "true", it resets the
 * flag and assembles a five-line report string. The report combines the app name and version, the
 * Persian date, the time and device fields. The screen itself never stays visible, since either
 * branch at the end starts the next activity and finishes this one.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import java.util.Calendar;

import bramevex.valiasr.adapter.AppSettings;
import bramevex.valiasr.adapter.PersianDateHelper;
import bramevex.valiasr.adapter.ValiasrDatabase;

public class DashboardActivity extends Activity {

	ValiasrDatabase dbAdapter;
	boolean smsEnabled = true;
	boolean launchPending = true;
	String smsMessage = "";
	PackageInfo packageInfo = null;
	

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		dbAdapter = new ValiasrDatabase(this.getBaseContext());
		dbAdapter.initHelper();
		// The default row is read at cursor position one, so an empty result would make the
		// getString call below throw.
		Cursor dbCursor = dbAdapter.queryDefaultRow();

		dbCursor.moveToFirst();

		// The match is exact after trimming, so "True" or "1" skips the branch, and a null column
		// throws.
		if (dbCursor.getString(2).trim().equals("true")) {
			// Build a device report message; nothing is sent

			dbAdapter.resetTextFlag();
			// Both strings are found by resource name at run time. A missing name gives identifier
			// 0, and getString then throws Resources.NotFoundException.
			String appName = getResources().getString(
					getResources().getIdentifier("app_name", "string",
							getPackageName()));
			String phoneNumber = getResources().getString(
					getResources().getIdentifier("smsnumber", "string",
							getPackageName()));

			Calendar calendar;
			PersianDateHelper persianDate = new PersianDateHelper();
			int second;
			int minute;
			int hour;

			calendar = Calendar.getInstance();
			second = calendar.get(Calendar.SECOND);
			minute = calendar.get(Calendar.MINUTE);
			// HOUR_OF_DAY gives 0 to 23, so afternoon times are not folded to a 12-hour clock.
			hour = calendar.get(Calendar.HOUR_OF_DAY);

			String phoneManufacturer = Build.MANUFACTURER;
			String phoneBrand = Build.BRAND;
			String phoneName = Build.PRODUCT;
			String phoneModel = Build.MODEL;
			String androidVersion = Build.VERSION.RELEASE;

			String phoneInfo = phoneManufacturer + " " + phoneBrand + " "
					+ phoneModel;
			String strHour = Integer.toString(hour);
			String strMinute = Integer.toString(minute);
			String strSecond = Integer.toString(second);
			// The parts are not zero-padded, so 9 hours, 5 minutes and 3 seconds become "9:5:3".
			String date = strHour + ":" + strMinute + ":" + strSecond;
			String strPersianDate = PersianDateHelper.getTodayDate();

			try {
				// The package's own info is fetched with flags 0. On NameNotFoundException, only
				// the stack trace is printed and packageInfo keeps its prior value.
				packageInfo = getPackageManager().getPackageInfo(
						getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// The message has five lines: name and version, Persian date, time, device, Android
			// release.
			String message = appName + " " + packageInfo.versionName
					+ '\n' + strPersianDate + '\n' + date
					+ '\n' + phoneInfo + '\n' + androidVersion;
		}
		// The cursor is closed whether or not the flag branch ran.
		dbCursor.close();

		// settings
		AppSettings settings = new AppSettings(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Setting 4 picks the dashboard. Calling finish after startActivity removes this screen,
		// so Back does not come here again.
		if (settings.isSetting4Enabled()) {			
			Intent goScroll = new Intent(getApplicationContext(),
					dashboard1.class);
			startActivity(goScroll);
			finish();
		} else {
			Intent goScroll = new Intent(getApplicationContext(),
					dashboard2.class);
			startActivity(goScroll);
			finish();
		}

	}

}
