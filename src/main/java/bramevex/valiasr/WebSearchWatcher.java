/*
 * Copies the search box's text into the web reader activity's searchText on each change, so a
 * later highlight action uses the latest word. The before and after callbacks do nothing.
 */
package bramevex.valiasr;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the web reader's typed search word, which HighlightClickListener highlights.
 */
final class WebSearchWatcher implements TextWatcher {
    final ShowTextMEIwebActivity activity;

    WebSearchWatcher(ShowTextMEIwebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each edit replaces the whole field, so it always matches the box's full current text.
		activity.searchText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
