/*
 * Hides the text screen's progress bar once a highlighted page finishes loading, reaching the
 * activity through the listener that installed it.
 */
package bramevex.valiasr;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HighlightWebViewClient extends WebViewClient {
    final HighlightClickListener highlighter;

    HighlightWebViewClient(HighlightClickListener highlighter) {
        this.highlighter = highlighter;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        highlighter.activity.progressBar.setVisibility(View.GONE);
    }
}
