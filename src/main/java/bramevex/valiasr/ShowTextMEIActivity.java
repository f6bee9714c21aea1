/*
 * Shows one text page as a list of paragraphs. The row for the "id" extra supplies the title from
 * column 2 and the HTML body from column 3. The body is cut into lowercase paragraph strings at
 * <br> tags and around <img> tags, and the pieces feed a FormattedTextAdapter. When opened from a
 * search with a positive "startIndex", the list jumps to the first paragraph holding the searched
 * word and marks that word. A seek bar holds the font size, kept in default preferences as
 * "font_size", and the menu key shares the adapter's displayed text.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Enumeration;
import java.util.Vector;

import bramevex.valiasr.adapter.AppSettings;
import bramevex.valiasr.adapter.FormattedTextAdapter;
import bramevex.valiasr.adapter.ValiasrDatabase;

public class ShowTextMEIActivity extends Activity {

	String pageId;
	int startIndex;
	String title;
	String body = "";
	String[] paragraphs;

	TextView titleTextView;

	ValiasrDatabase dbAdapter;
	FormattedTextAdapter textAdapter;
	ListView textList;
	EditText searchEdit;
	SeekBar fontSizeBar;
	boolean sizeChanged = false;
	boolean searchVisible = false;
	String lastSearch = "";

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		pageId = getIntent().getStringExtra("id");
		// Only whether startIndex is positive is used here, as the signal that a search opened the
		// page.
		startIndex = getIntent().getIntExtra("startIndex", 0);

		dbAdapter = new ValiasrDatabase(this.getBaseContext());
		
		// Unlike other screens, initHelper is not called before this query.
		Cursor pageCursor = dbAdapter.queryByKey(Integer.parseInt(pageId));
		pageCursor.moveToFirst();
		title = pageCursor.getString(2).trim();
		// body stays empty unless column 3 is non-null and non-empty.
		if (pageCursor.getString(3)!=null) {
			if (!pageCursor.getString(3).equals("")) {
				body = pageCursor.getString(3).trim();
			}
		}
		pageCursor.close();
		
		titleTextView = findViewById(R.id.page_title);
		titleTextView.setTypeface(tf);
		titleTextView.setText(title);

		// Split the body into paragraphs at <br> and <img> tags
		Vector paragraph = new Vector();
		char str[] = body.toCharArray();
		StringBuilder sb = new StringBuilder();
		char c;
		String bufferedText;
		// Characters build up in sb until a tag is closed. Tags other than <br> and <img are left
		// inside the paragraph text.
		for (int pos = 0; pos < str.length; pos++) {
			c = str[pos];
			if (c == '<') {
				while (c != '>') {
					sb.append(c);
					pos++;
					c = str[pos];
				}
				sb.append(c);

				// Matching is done on a trimmed, lowercased copy, so "<BR>" also splits, but
				// "<br/>" does not contain "<br>" and stays in the text.
				bufferedText = sb.toString().trim().toLowerCase();
				if (bufferedText.indexOf("<br>") > -1) {
					// The <br> tag was just closed, so it is the last four characters. Example
					// "ab<br>": after the delete, sb is "ab", and "ab" is added. For a lone
					// "<br>", sb becomes empty and nothing is added, so blank paragraphs are
					// skipped.
					if (sb.delete(bufferedText.indexOf("<br>"), bufferedText.indexOf("<br>") + 4).length() > 0) {
						paragraph.add(bufferedText.substring(0, bufferedText.length() - 4));
					}
					sb.delete(0, sb.length());
				} else if (bufferedText.indexOf("<img") > -1) {
					// Example "ab<img x>": "ab" is added first, then "<img x>".
					String tmpString = bufferedText.substring(0, bufferedText.indexOf("<img"));
					if (tmpString.trim().length() > 0) {
						paragraph.add(tmpString);
					}
					paragraph.add(bufferedText.substring(bufferedText.indexOf("<img"), bufferedText.length()));
					sb.delete(0, sb.length());
				}

			} else {
				sb.append(c);
			}
		}

		// The text after the last split is always added, even when it is empty.
		paragraph.add(sb.toString().trim().toLowerCase());
		paragraphs = new String[paragraph.size()];

		Enumeration rng = paragraph.elements();
		int k = 0;
		String paragraphElement;
		while (rng.hasMoreElements()) {
			paragraphElement = (String) rng.nextElement();
			paragraphs[k] = paragraphElement;
			k++;
		}

		textList = findViewById(R.id.show_text_list);
		textAdapter = new FormattedTextAdapter(ShowTextMEIActivity.this, paragraphs);
		textList.setAdapter(textAdapter);

		// lastSearch is still its initial "" here, so the test rests on startIndex alone.
		if (startIndex > 0 && lastSearch.equals("")) {

			for (int i = 0; i < paragraphs.length; i++) {

				// The "searchedWord" extra is needed once startIndex > 0. The word and each
				// paragraph are normalized alike.
				if (AppSettings.normalizeArabic(paragraphs[i]).indexOf(AppSettings.normalizeArabic(getIntent().getStringExtra("searchedWord"))) > -1) {
					
					// The raw extra is handed to the adapter, while the match test above uses
					// normalized forms. setSelection scrolls to that paragraph, and break keeps
					// only the first hit.
					textAdapter.setSearchText(getIntent().getStringExtra("searchedWord"));
					textList.setSelection(i);
					break;
				} 
			}
			
		}

		searchEdit = findViewById(R.id.search_edt);
		searchEdit.addTextChangedListener(new ShowTextSearchWatcher(this));

		AppSettings settings = new AppSettings(this);

		ImageButton searchButton = findViewById(R.id.search_btn);
		if (!settings.isSetting3Enabled()) {
			searchButton.setVisibility(View.INVISIBLE);
		}
		searchButton.setOnClickListener(new FindTextClickListener(this));

		fontSizeBar = findViewById(R.id.change_size_seekbar);
		// The bar covers only the span between the two dimensions, so progress 0 means
		// font_size_min.
		fontSizeBar.setMax((int) (getResources().getDimension(R.dimen.font_size_max) - getResources().getDimension(R.dimen.font_size_min)));

		// The stored size is kept as a string. When it is absent, the default is min + (max - min)
		// / 3. Example: min 14 and max 44 give a default of 24, stored as progress 10. A
		// non-numeric stored value throws NumberFormatException.
		fontSizeBar.setProgress(Integer.parseInt(prefs.getString("font_size", String.valueOf((int) ((getResources().getDimension(R.dimen.font_size_max)
				- getResources().getDimension(R.dimen.font_size_min))	/ 3.0F + getResources().getDimension(R.dimen.font_size_min))))) - (int) getResources().getDimension(R.dimen.font_size_min));

		fontSizeBar.setOnTouchListener(new FontSizeTouchListener(this));
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			// The adapter's displayedText is shared as plain text through a chooser. Returning
			// true consumes the key, and other keys go to the superclass.
			String shareBody = this.textAdapter.displayedText;
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "ثارالله");
			startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری ..."));
			
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
