/*
 * Re-renders the web text with the search word highlighted. The first click only sets loaded.
 * After that, search text of at least two characters after trimming is wrapped in yellow font tags
 * throughout content, and the page is reloaded. The progress bar stays visible until
 * HighlightWebViewClient hides it.
 */
package bramevex.valiasr;

import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bramevex.valiasr.adapter.AppSettings;

final class HighlightClickListener implements View.OnClickListener {
    final ShowTextMEIwebActivity activity;

    HighlightClickListener(ShowTextMEIwebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loaded) {
			activity.loaded = true;
        } else if (activity.searchText.trim().length() >= 2) {
			activity.progressBar.setVisibility(View.VISIBLE);
			// the search text is matched literally, not as a regular expression
			activity.html = activity.content.replaceAll(
					Pattern.quote(AppSettings.normalizeArabic(activity.searchText.trim())),
					Matcher.quoteReplacement("<font class='first' style='background-color:yellow;'>"
							+ AppSettings.normalizeArabic(activity.searchText.trim()) + "</font>"));
			// The font is loaded by a relative URL, which the android_asset base URL below
			// resolves against the app's assets, and the body is set right to left.
			String page = "<html><head>" + "<style type='text/css'>@font-face{" + "font-family:bnazaninbd; "
					+ "src:url('font/bnazaninbd.ttf');" + "} a{text-decoration:none; }"
					+ "</style></head><body style='font-family:bnazaninbd;' dir='rtl'>" + activity.html
					+ "</body></html>";
			activity.webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "utf-8",
					"file:///android_asset/");
			activity.webView.setWebViewClient(new HighlightWebViewClient(this));
			activity.webView.findViewWithTag("<font class='first'");
        }
    }
}
