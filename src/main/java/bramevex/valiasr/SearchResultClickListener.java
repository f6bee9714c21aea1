package bramevex.valiasr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Result rows are laid out group by group, and counts[i] is the number of rows for
        // keys[i]. Example: counts {2, 3} and position 3 give running totals 2, then 5. Since 5
        // > 3, itemID is 1.
        int itemID = 0;
        int groupCount = 0;
        // find the group whose running row count passes the clicked position
		for (; itemID < activity.keys.length; itemID++) {
			groupCount += activity.counts[itemID];
            if (groupCount > position) {
                break;
            }
        }
		activity.resultCursor.moveToPosition(itemID);
		if (activity.resultCursor.getString(5) != null && activity.resultCursor.getString(5).equals("1")
                && !activity.resultCursor.getString(5).equals(""))
			activity.openInWeb = true;
        else
			activity.openInWeb = false;
		// The web viewer gets only the search word. The plain viewer also gets
		// matchOffsets[position] as its start index.
		if (activity.openInWeb)
			activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIwebActivity.class)
					.putExtra("id", activity.keys[itemID]).putExtra("searchedWord", activity.query));
		else
			activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIActivity.class)
					.putExtra("id", activity.keys[itemID]).putExtra("startIndex", activity.matchOffsets[position])
                            .putExtra("searchedWord", activity.query));
    }
}
