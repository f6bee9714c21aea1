/*
 * Shows the children of the node given by the "id" extra as a grid through a LibraryAdapter. Taps
 * are handled by a LibraryItemClickListener that receives this activity. The cursor feeds the
 * adapter for the screen's lifetime and is closed in onDestroy.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import bramevex.valiasr.adapter.LibraryAdapter;
import bramevex.valiasr.adapter.ValiasrDatabase;

public class Showlibrary extends Activity {
	
	Cursor bookCursor;
	ValiasrDatabase dbAdapter;
	GridView bookGrid;
	TextView bookImageText;
	boolean openInWeb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.library);
		dbAdapter = new ValiasrDatabase(this.getBaseContext());
		// A missing or non-numeric "id" extra makes parseInt throw before the grid is set up.
		Integer id = Integer.parseInt(getIntent().getStringExtra("id"));
		bookCursor = dbAdapter.queryByParent(id);
		bookGrid = findViewById(R.id.libraryadapter);
		bookImageText = findViewById(R.id.library_book_image);
		LibraryAdapter lib = new LibraryAdapter(this,bookCursor);
		bookGrid.setAdapter(lib);
		bookGrid.setOnItemClickListener(new LibraryItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The grid adapter reads this cursor, so it is closed only at destroy.
		bookCursor.close();
	}
	
}
