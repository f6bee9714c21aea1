/*
 * Routes a tap on a dashboard grid cell the same way the list dashboard does, reading the row from
 * the activity's shared root cursor after moving it to the tapped position. The category in column
 * 3 is checked first, then a child count for the item's id opens an index. Leaf items open in the
 * web or plain text viewer according to the column 5 flag, with no redirect id handling.
 */
package bramevex.valiasr;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import bramevex.valiasr.adapter.AppSettings;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final dashboard2 activity;

    GridItemClickListener(dashboard2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // With setting 1 on, the last cell is not a cursor row and opens search: 8 cells give
        // cursor positions 0 to 6 and search at 7.
        AppSettings settings = new AppSettings(activity);
        int offset = settings.isSetting1Enabled() ? 1 : 0;
		if (pos < activity.gridView.getCount() - offset) {
			activity.cursor.moveToPosition(pos);
			if (activity.cursor.getString(3) != null && !activity.cursor.getString(3).equals(""))
				activity.category = activity.cursor.getString(3).trim();
            else
				activity.category = "";
			if (activity.cursor.getString(5) != null && !activity.cursor.getString(5).equals("")
					&& activity.cursor.getString(5).equals("1"))
				activity.openInWeb = true;
            else
				activity.openInWeb = false;
			String key = activity.cursor.getString(0);
			Cursor sectionCursor = activity.database.queryByParent(Integer.parseInt(key));
			// Unlike the other named categories, gallery is chosen only when column 5 is also
			// non-null.
			if (activity.cursor.getString(5) != null && !activity.category.equals("") && activity.category.equals(
					"gallery")) {
				// Column 4 is the image count string; setting 5 picks gallery2, and otherwise
				// gallery1 is used.
				String count = activity.cursor.getString(4).trim();
                if (settings.isSetting5Enabled())
					activity.startActivity(new Intent(activity.getApplicationContext(), gallery2.class).putExtra(
							"count", count));
                else
					activity.startActivity(new Intent(activity.getApplicationContext(), gallery1.class).putExtra(
							"count", count));
			} else if (!activity.category.equals("") && activity.category.equals("library")) {
				activity.startActivity(new Intent(activity.getApplicationContext(), Showlibrary.class).putExtra("id",
						key));
			} else if (activity.category.equals("ertebat")) {
				activity.startActivity(new Intent(activity.getApplicationContext(), ErtebatActivity.class).putExtra(
						"title", activity.cursor.getString(2).trim()));
			} else if (sectionCursor.getCount() > 0) {
				activity.startActivity(new Intent(activity.getApplicationContext(), FehrestMEIActivity.class).putExtra(
						"id", key));
			} else if (activity.openInWeb) {
				activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIwebActivity.class)
						.putExtra("id", key));
			} else {
				activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIActivity.class).putExtra(
						"id", key));
			}
			// The child cursor is closed after every branch that ran the child query.
			sectionCursor.close();
		} else {
			activity.startActivity(new Intent(activity.getApplicationContext(), SearchActivity.class));
		}
	}
}
