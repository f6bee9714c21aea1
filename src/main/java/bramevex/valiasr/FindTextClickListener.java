/*
 * The first click reveals the search field. Later clicks jump to the first paragraph containing
 * lastSearch, comparing the normalized forms of both.
 */
package bramevex.valiasr;

import android.view.View;

import bramevex.valiasr.adapter.AppSettings;

final class FindTextClickListener implements View.OnClickListener {
    final ShowTextMEIActivity activity;

    FindTextClickListener(ShowTextMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.searchVisible) {
			activity.searchEdit.setVisibility(View.VISIBLE);
			activity.searchVisible = true;
        } else {
            int line = -1;
            String query = activity.lastSearch;
			// Queries under two characters reset the highlighting instead. With paragraphs {"ab",
			// "xcd", "cde"} and query "cd", the loop stops at index 1, which is highlighted and
			// scrolled to; with no match, nothing changes.
			if (query.length() >= 2) {
				for (int x = 0; x < activity.paragraphs.length; x++)
					if (AppSettings.normalizeArabic(activity.paragraphs[x]).indexOf(AppSettings.normalizeArabic(query)) > -1) {
                        line = x;
                        break;
                    }
                if (line >= 0) {
					activity.textAdapter.setSearchTextAt(query, line);
					activity.textList.setSelection(line);
                }
			} else
				activity.textAdapter.refresh();
        }
    }
}
