/*
 * Copies the search box's text into the plain reader activity's lastSearch on each change, so a
 * later find action uses the latest word. The before and after callbacks do nothing.
 */
package bramevex.valiasr;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the reader's typed search word, which FindTextClickListener looks for.
 */
final class ShowTextSearchWatcher implements TextWatcher {
    final ShowTextMEIActivity activity;

    ShowTextSearchWatcher(ShowTextMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each keystroke, paste or deletion overwrites the field, so it always holds the box's
		// whole current text.
		activity.lastSearch = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
