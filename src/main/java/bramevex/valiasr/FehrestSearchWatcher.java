/*
 * Re-queries the index list on each text change, replacing the activity's section cursor and
 * handing it to the list adapter.
 */
package bramevex.valiasr;

import android.text.Editable;
import android.text.TextWatcher;

import bramevex.valiasr.adapter.AppSettings;

final class FehrestSearchWatcher implements TextWatcher {
    final FehrestMEIActivity activity;

    FehrestSearchWatcher(FehrestMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text is normalized with normalizeArabic and matched in the TEXT column under
        // the current parent id, while the raw text goes to the adapter for highlighting. Clearing
        // the field restores the full child list.
        if (s.length() > 0) {
			activity.sectionCursor = activity.dbAdapter.searchByColumn(AppSettings.normalizeArabic(s.toString()), "TEXT",
                    Integer.parseInt(activity.id));
			activity.listAdapter.changeCursorHighlight(activity.sectionCursor, s.toString());
        } else {
			activity.sectionCursor = activity.dbAdapter.queryByParent(Integer.parseInt(activity.id));
			activity.listAdapter.changeCursor(activity.sectionCursor);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
