/*
 * Shows the root items as a grid, with GridItemClickListener routing taps. The root cursor is
 * shared with that listener, which moves it on each tap, and it is closed only in onDestroy.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import bramevex.valiasr.adapter.DashboardGridAdapter;
import bramevex.valiasr.adapter.ValiasrDatabase;

public class dashboard2 extends Activity {
	GridView gridView;
	Cursor cursor;
	ValiasrDatabase database;
	boolean isEnabled = true;
	boolean isVisible = true;
	boolean openInWeb;
	String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is requested before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dashboard2);
		gridView = findViewById(R.id.list_dashboard);
		// The listener also uses database for child queries and writes category and openInWeb.
		database = new ValiasrDatabase(getBaseContext());
		cursor = database.queryRootItems();
		DashboardGridAdapter adapter = new DashboardGridAdapter(this, cursor);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}
}
