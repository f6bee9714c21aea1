/*
 * Shows the root items as a list. The cursor from queryRootItems feeds the adapter and is kept in
 * a field that DashboardItemClickListener moves and reads on each tap, so it stays open until
 * onDestroy.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import bramevex.valiasr.adapter.DashboardAdapter;
import bramevex.valiasr.adapter.ValiasrDatabase;

public class dashboard1 extends Activity {

	ListView listView;
	Cursor cursor;
	ValiasrDatabase database;
	String category;
	boolean isEnabled = true;
	boolean isVisible = true;
	boolean openInWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dashboard1);
		listView = findViewById(R.id.list_dashboard);
		// The click listener queries children through database and writes category and openInWeb
		// on each tap.
		database = new ValiasrDatabase(getBaseContext());
		cursor = database.queryRootItems();
		DashboardAdapter adapter = new DashboardAdapter(this, cursor);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DashboardItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}
}
