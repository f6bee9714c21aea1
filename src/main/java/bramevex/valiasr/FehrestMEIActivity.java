/*
 * Lists the child entries of one table-of-contents node. The node's key arrives as the "id" extra,
 * and its children are read through queryByParent into a FehrestAdapter. The node's own row is
 * read only for its title, and that cursor is closed at once. The child cursor stays open for the
 * adapter until onDestroy. A search field watcher, a reveal button and an item click listener each
 * receive this activity.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import bramevex.valiasr.adapter.AppSettings;
import bramevex.valiasr.adapter.FehrestAdapter;
import bramevex.valiasr.adapter.ValiasrDatabase;

public class FehrestMEIActivity extends Activity {

	String id;
	/**
	 * Being static, this title is shared by every instance, and each onCreate overwrites it with
	 * the latest node's title.
	 */
	public static String title;

	Cursor sectionCursor;
	Cursor pageCursor;
	ValiasrDatabase dbAdapter;
	FehrestAdapter listAdapter;
	EditText searchEdit;
	boolean openInWeb;
	boolean searchVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.fehrest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AppSettings settings = new AppSettings(this);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		id = getIntent().getStringExtra("id");

		dbAdapter = new ValiasrDatabase(this.getBaseContext());
		dbAdapter.initHelper();
		// parseInt throws NumberFormatException when the extra is missing or not numeric, before
		// any view is set up.
		sectionCursor = dbAdapter.queryByParent(Integer.parseInt(id));
		pageCursor = dbAdapter.queryByKey(Integer.parseInt(id));
		pageCursor.moveToFirst();
		title = pageCursor.getString(2).trim();
		// Only the title is needed from this row, so it is closed here, unlike sectionCursor.
		pageCursor.close();

		TextView titleTextView = findViewById(R.id.page_title);
		 SeekBar seek = findViewById(R.id.change_size_seekbar);
		// Font sizing has no use on this list screen, and GONE also frees the bar's space.
		seek.setVisibility(View.GONE);
		
		titleTextView.setTypeface(tf);
		titleTextView.setText(title);
		ListView fehristList = findViewById(R.id.show_text_list);
		
		listAdapter = new FehrestAdapter(FehrestMEIActivity.this,sectionCursor);
		fehristList.setAdapter(listAdapter);  
				
		searchEdit = findViewById(R.id.search_edt);
		searchEdit.addTextChangedListener(new FehrestSearchWatcher(this));
		
		ImageButton searchButton = findViewById(R.id.search_btn);
		
		if (!settings.isSetting2Enabled()) {
			// INVISIBLE keeps the button's layout space. The click listener below is still
			// attached.
			searchButton.setVisibility(View.INVISIBLE);
		}
		
		searchButton.setOnClickListener(new FehrestRevealListener(this));
		
		fehristList.setOnItemClickListener(new FehrestItemClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter reads from this cursor, so it is closed only when the activity is destroyed.
		sectionCursor.close();
	}

}
