/*
 * Hides the text screen's progress bar when the web view reports that a page finished loading,
 * whatever the URL.
 */
package bramevex.valiasr;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageFinishedClient extends WebViewClient {
    final ShowTextMEIwebActivity activity;

    WebPageFinishedClient(ShowTextMEIwebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
    }
}
