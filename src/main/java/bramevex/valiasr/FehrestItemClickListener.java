/*
 * Handles a tap in an index list. Rows with children open another index screen for that id. Leaf
 * rows open text in the web or plain viewer according to column 5, after the choice is stored
 * through updateDescription.
 */
package bramevex.valiasr;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class FehrestItemClickListener implements AdapterView.OnItemClickListener {
    final FehrestMEIActivity activity;

    FehrestItemClickListener(FehrestMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        activity.sectionCursor.moveToPosition(position);
        if (activity.sectionCursor.getString(5) != null && !activity.sectionCursor.getString(5).equals("")
                && activity.sectionCursor.getString(5).equals("1"))
			activity.openInWeb = true;
        else
			activity.openInWeb = false;
        String id = activity.sectionCursor.getString(0);
        // A non-numeric id in column 0 throws here, and the child cursor is closed after either
        // branch.
        Cursor sectionCursor = activity.dbAdapter.queryByParent(Integer.parseInt(id));
        if (sectionCursor.getCount() > 0) {
			activity.startActivity(new Intent(activity.getApplicationContext(), FehrestMEIActivity.class).putExtra(
                    "id", id));
        } else {
            if (activity.openInWeb) {
				// "1" is stored for the web viewer and "0" for the plain one, so the stored value
				// always matches the screen opened.
				activity.dbAdapter.updateDescription(id, "1");
				activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIwebActivity.class)
                        .putExtra("id", id));
            } else {
				activity.dbAdapter.updateDescription(id, "0");
				activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIActivity.class)
                        .putExtra("id", id));
            }
        }
        sectionCursor.close();
    }
}
