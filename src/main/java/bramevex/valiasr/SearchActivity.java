package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.Enumeration;
import java.util.Vector;

import bramevex.valiasr.adapter.AppSettings;
import bramevex.valiasr.adapter.SearchAdapter;
import bramevex.valiasr.adapter.ValiasrDatabase;

/**
 * Full-text search over the database. Each matching row yields one highlighted snippet per
 * occurrence of the query.
 */
public class SearchActivity extends Activity {

	ValiasrDatabase dbAdapter;
	SearchAdapter resultAdapter;
	EditText searchEdit;
	ProgressBar progressBar;
	ImageButton searchButton;
	ListView resultList;

	/**
	 * Must be set before buildSnippets runs, since a null query throws there. An empty query
	 * yields no snippets.
	 */
	String query;

	boolean openInWeb;
	/**
	 * Number of characters of context kept around a match in each snippet.
	 */
	int contextLength = 50;
	String[] keys;
	Vector snippets;
	int[] counts;
	Vector matchPositions;
	int[] matchOffsets;

	Cursor resultCursor;

	/**
	 * Build the text snippets for matching results.
	 * 
	 * @param c
	 *            Cursor holding matching results.
	 * @return The text snippets.
	 */
	public Spannable[] buildSnippets(Cursor c) {

		BackgroundColorSpan highlighter;
		Vector highlightersPosition;
		int queryPosition = 0;
		Spanned cleanText;
		// snippets is cleared, not recreated, so onCreate must have created it first.
		snippets.clear();
		matchPositions = new Vector();
		Vector intermediateCounts = new Vector();

		c.moveToFirst();

		// Cursor column 0 is the key and column 3 the HTML body.
		keys = new String[c.getCount()];
		/* loop through all results */
		for (int i = 0; i < c.getCount(); i++) {

			c.moveToPosition(i);

			keys[i] = c.getString(0);

			// Strip the HTML and normalize the text
			cleanText = Html.fromHtml(c.getString(3));
			String sc = AppSettings.normalizeArabic(cleanText.toString().trim());

			highlightersPosition = new Vector();
			// Starting at -1 makes the first indexOf begin at offset 0.
			queryPosition = -1; // Get all occurrences of the query in this text
			while ((queryPosition < sc.length()) && (query.length() > 0)) {

				// Normalize the query the same way as the text
				String controledQuery = AppSettings.normalizeArabic(query);
				// Steps and highlight lengths use the raw query length. Offsets stay correct only
				// if normalizeArabic keeps the length. Example: a match at 10 with a 4-char query
				// makes the next search start at 14.
				queryPosition = sc.indexOf(controledQuery, queryPosition);
				if (queryPosition != -1) {
					highlightersPosition.add(queryPosition);
					matchPositions.add(queryPosition);
					// continue searching after the end of this match
					queryPosition += query.length(); 
				} else {
					// if there is no more searching strings exists in the
					// string
					break;
				}
			}

			// Number of searching strings found inside the string which belong to this database entry
			int[] foundPositions = new int[highlightersPosition.size()];

			Enumeration rng = highlightersPosition.elements();
			int k = 0;
			while (rng.hasMoreElements()) {
				foundPositions[k] = (Integer) rng.nextElement();
				k++;
			}

			// counts[i] is the number of snippets row i contributed. Summing counts maps a snippet
			// index back to its row.
			intermediateCounts.add(foundPositions.length);
			for (int ncs = 0; ncs < foundPositions.length; ncs++) {

				// Identifying the positions for extracting the snippets
				int finalStart;
				int finalEnd = sc.length();
				// Example with contextLength 50: a match at 30 gives 30-49 < 0, so the start is 0.
				// A match at 120 gives a start of 71, so 49 characters precede it.
				if (foundPositions[ncs] - (contextLength - 1) <= 0) {

					// the snippet starts at the beginning of the text
					finalStart = 0;
				} else if (foundPositions[ncs] - (contextLength - 1) > 0) {

					// if the beginning of the snippets is larger than zero
					finalStart = foundPositions[ncs] - (contextLength - 1);
				} else {
					finalStart = 0;
				}

				// The end is match + query length + 50, clipped to the text. For a match at 120
				// with a 4-char query in 500 chars, the end is 174.
				if (foundPositions[ncs] + query.length() + contextLength >= sc.length()) {

					// The end of the snippets is beyond the end of the text
					finalEnd = sc.length();
				} else if (foundPositions[ncs] + query.length() + contextLength < sc.length()) {
					finalEnd = foundPositions[ncs] + query.length()	+ contextLength;
				}
				// extract the snippet
				String nor = sc.substring(finalStart, finalEnd);

				// The beginning and the end of each text paragraph will show
				// with (...)
				if (finalStart > 0) {
					nor = "... " + nor;
				}

				if (finalEnd < sc.length()) {
					nor = nor + " ...";
				}

				int MqueryPosition = -1;
				Vector highlightersPositionMi = new Vector();
				while ((MqueryPosition < nor.length()) && (query.length() > 0)) {
					String controledMQuery = AppSettings.normalizeArabic(query);
					MqueryPosition = nor.indexOf(controledMQuery,
							MqueryPosition);
					if (MqueryPosition != -1) {
						highlightersPositionMi.add(MqueryPosition);
						MqueryPosition += query.length();
					} else {
						break;
					}
				}

				// Positions of the searching strings found inside the snippet
				int[] MfoundPositions = new int[highlightersPositionMi.size()];
				Enumeration Mrng = highlightersPositionMi.elements();
				int Mk = 0;
				while (Mrng.hasMoreElements()) {
					MfoundPositions[Mk] = (Integer) Mrng.nextElement();
					Mk++;
				}

				// EXCLUSIVE_EXCLUSIVE keeps text later inserted at a span's edges from being
				// highlighted.
				Spannable spans = new SpannableString(nor);
				for (int h = 0; h < MfoundPositions.length; h++) {

					if (MfoundPositions[h] >= 0) {
						highlighter = new BackgroundColorSpan(Color.YELLOW);
						spans.setSpan(highlighter, MfoundPositions[h],
								MfoundPositions[h] + query.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				snippets.add(spans);
			}

		}

		// Both are filled in the same order, one entry per occurrence, so results[k] lines up with
		// matchOffsets[k].
		Spannable[] results = new Spannable[snippets.size()];
		Enumeration rslt = snippets.elements();
		int k = 0;
		while (rslt.hasMoreElements()) {
			results[k] = (Spannable) rslt.nextElement();
			k++;
		}

		counts = new int[intermediateCounts.size()];
		Enumeration cnt = intermediateCounts.elements();
		int kc = 0;
		while (cnt.hasMoreElements()) {
			counts[kc] = (Integer) cnt.nextElement();
			kc++;
		}

		matchOffsets = new int[matchPositions.size()];
		Enumeration mk = matchPositions.elements();
		int f = 0;
		while (mk.hasMoreElements()) {
			matchOffsets[f] = (Integer) mk.nextElement();
			f++;
		}

		return results;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.search);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		searchEdit = findViewById(R.id.search_all_edt);
		searchButton = findViewById(R.id.search_all_btn);
		progressBar = findViewById(R.id.search_progressbar);
		resultList = findViewById(R.id.result_searches_list);
		dbAdapter = new ValiasrDatabase(this.getBaseContext());
		snippets = new Vector();
		resultAdapter = new SearchAdapter(SearchActivity.this);
		resultList.setAdapter(resultAdapter);
		searchButton.setOnClickListener(new SearchButtonListener(this));

		resultList.setOnItemClickListener(new SearchResultClickListener(this));
	}

}
