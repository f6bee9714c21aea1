/*
 * Runs a description search with the normalized field text and fills the result list.
 */
package bramevex.valiasr;

import android.view.View;

import bramevex.valiasr.adapter.AppSettings;

final class SearchButtonListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchButtonListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		activity.query = activity.searchEdit.getText().toString();
		activity.resultCursor = activity.dbAdapter.searchByDescription(AppSettings.normalizeArabic(activity.query));
		// The query runs for any length, but only more than two characters fill the list: "ab"
		// clears it, while "abc" shows snippets.
		if (activity.query.length() > 2)
			activity.resultAdapter.setItems(activity.buildSnippets(activity.resultCursor));
		else
			activity.resultAdapter.clear();
    }
}
