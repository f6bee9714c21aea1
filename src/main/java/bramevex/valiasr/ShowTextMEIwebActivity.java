/*
 * Shows one text page in a WebView. The body from column 3 is normalized, and every occurrence of
 * the normalized search word is wrapped in a yellow font tag. The result is placed in an RTL HTML
 * page that declares a bundled font. The page loads with the asset folder as its base URL, so the
 * relative font path resolves there. The default font size, the search field, the highlight button
 * and a font-size seek bar are then wired to helper classes that receive this activity.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.InputStream;

import bramevex.valiasr.adapter.AppSettings;
import bramevex.valiasr.adapter.ValiasrDatabase;

public class ShowTextMEIwebActivity extends Activity {

	/**
	 * Static and reset from the intent in each onCreate, so it holds the most recent page's search
	 * word.
	 */
	public static String searchedWord;
	ProgressBar progressBar;

	Integer pageIdNumber;
	String pageIdText;
	Cursor pageCursor;
	String content;

	WebView webView;
	SeekBar fontSizeBar;
	TextView titleView;
	WebSettings webSettings;

	boolean zoomed = false;
	boolean loaded = false;

	EditText searchEdit;
	String searchText = "";
	String highlightedContent;
	String htmlDocument;
	String html;
	InputStream stream = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		AppSettings settings = new AppSettings(this);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text_webview);

		progressBar = findViewById(R.id.progressbarweb);

		pageIdText = this.getIntent().getStringExtra("id");
		searchedWord = this.getIntent().getStringExtra("searchedWord");

		// parseInt throws NumberFormatException when the "id" extra is missing or not numeric.
		pageIdNumber = Integer.parseInt(pageIdText);

		ValiasrDatabase dbAdapter = new ValiasrDatabase(this);
		pageCursor = dbAdapter.queryByKey(pageIdNumber);
		pageCursor.moveToFirst();
		// A null column 3 is an empty body.
		content = pageCursor.getString(3) == null ? "" : pageCursor.getString(3);
		// The body is normalized like the search word so the replace below matches.
		content = AppSettings.normalizeArabic(content);
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/BZarBd.ttf");

		webView = findViewById(R.id.show_text_inweb);

		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		titleView = findViewById(R.id.page_title);
		titleView.setTypeface(tf);
		titleView.setText(pageCursor.getString(2));
		pageCursor.close();
		// A transparent background lets the layout background show through.
		webView.setBackgroundColor(Color.TRANSPARENT);

		progressBar.setVisibility(View.VISIBLE);

		// String.replace matches the literal text, not a regex, and replaces every occurrence.
		// Example: the word "x" in "axbx" gives two highlighted spans.
		if (searchedWord != null && !searchedWord.trim().equals("")) {
			highlightedContent = content
					.replace(
							AppSettings.normalizeArabic(searchedWord.trim()),
							"<font class='first' style='background-color:yellow;'>"
									+ AppSettings
											.normalizeArabic(searchedWord.trim()) + "</font>");
		} else {
			highlightedContent = content;
		}
		htmlDocument = "<html>"
				+ "<head>"
				+ "<style type='text/css'>@font-face{font-family:bnazaninbd; src:url('font/bnazaninbd.ttf');} a{text-decoration:none; }</style>"
				+ "</head>"
				+ "<body style='font-family:bnazaninbd;' dir='rtl'>"
				+ highlightedContent + "</body></html>";

		webSettings.setDefaultTextEncodingName("utf-8");

		webView.loadDataWithBaseURL("file:///android_asset/", htmlDocument,
				"text/html", "utf-8", "file:///android_asset/");
		// The start point is min + (max - min) / 3. The next line subtracts min / 4 using integer
		// division after the cast. Example: min 14 and max 44 give 24 - 3 = 21.
		int defaultFontSize = (int) ((getResources().getDimension(
						R.dimen.font_size_max) - getResources().getDimension(
						R.dimen.font_size_min))
						/ 3.0F
						+ getResources().getDimension(R.dimen.font_size_min));
		defaultFontSize = defaultFontSize
				- (int) getResources().getDimension(R.dimen.font_size_min) / 4;
		webSettings.setDefaultFontSize(defaultFontSize);

		webView.setWebViewClient(new WebPageFinishedClient(this));

		searchEdit = findViewById(R.id.search_edt);
		searchEdit.addTextChangedListener(new WebSearchWatcher(this));

		ImageButton searchButton = findViewById(R.id.search_btn);

		if (!settings.isSetting3Enabled()) {
			searchButton.setVisibility(View.INVISIBLE);
		}

		searchButton.setOnClickListener(new HighlightClickListener(this));

		fontSizeBar = findViewById(R.id.change_size_seekbar_webview);
		// Each term is cast on its own, so the top is about font_size_max + 20. With min 14 and
		// max 44 that is 30 + 14 + 20 = 64.
		fontSizeBar.setMax((int) (getResources().getDimension(
				R.dimen.font_size_max) - getResources().getDimension(
				R.dimen.font_size_min))
				+ (int) getResources().getDimension(R.dimen.font_size_min)
				+ 20);
		// Here progress is the font size itself, not an offset from the minimum as on the
		// list-based page.
		fontSizeBar.setProgress(defaultFontSize);
		fontSizeBar.setOnSeekBarChangeListener(new WebFontSeekListener(this));

	}

}
