/*
 * Routes a tap on a dashboard list row to the next screen. The row's fields come from the
 * activity's shared root cursor, which this listener moves to the tapped position. A second cursor
 * of the item's children decides between opening a sub-index and opening text. Named categories in
 * column 3 are checked first, then children, then the column 5 web flag, and one special id
 * redirects to another item.
 */
package bramevex.valiasr;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import bramevex.valiasr.adapter.AppSettings;

final class DashboardItemClickListener implements AdapterView.OnItemClickListener {
    final dashboard1 activity;

    DashboardItemClickListener(dashboard1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When setting 1 is on, the last row of the list is not a cursor row and opens search
        // instead. With 10 rows, positions 0 to 8 read the cursor and position 9 goes to
        // SearchActivity. With the setting off, offset is 0 and every position reads the cursor.
        AppSettings settings = new AppSettings(activity);
        int offset = settings.isSetting1Enabled() ? 1 : 0;
		if (position < activity.listView.getCount() - offset) {
			activity.cursor.moveToPosition(position);
			// Column 3 is trimmed into category, and null or empty becomes "", so the equals
			// checks below never meet null.
			if (activity.cursor.getString(3) != null && !activity.cursor.getString(3).equals(""))
				activity.category = activity.cursor.getString(3).trim();
            else
				activity.category = "";
			// Only the exact string "1" in column 5 sets openInWeb.
			if (activity.cursor.getString(5) != null && !activity.cursor.getString(5).equals("")
					&& activity.cursor.getString(5).equals("1"))
				activity.openInWeb = true;
            else
				activity.openInWeb = false;
			String key = activity.cursor.getString(0);
			// Column 0 must parse as an int. The child count of that id selects the index screen
			// below, and this cursor is closed after whichever branch runs.
			Cursor sectionCursor = activity.database.queryByParent(Integer.parseInt(key));
			if (!activity.category.equals("") && activity.category.equals("gallery")) {
				// Column 4 is passed on as the image count string, and setting 5 chooses gallery2
				// over gallery1.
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
            } else {
				if (activity.openInWeb) {
                    // this id redirects to the item id held in column 3, "0" meaning no content
                    if (key.equals("888888888")) {
						if (!activity.cursor.getString(3).trim().equals("0")) {
							activity.startActivity(new Intent(activity.getApplicationContext(),
									ShowTextMEIwebActivity.class).putExtra("id",
									activity.cursor.getString(3).trim()));
                        } else {
							activity.startActivity(new Intent(activity.getApplicationContext(), nothing.class));
                        }
                    } else {
						activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIwebActivity.class)
								.putExtra("id", key));
                    }
                } else if (key.equals("888888888")) {
					if (!activity.cursor.getString(3).trim().equals("0")) {
						activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIActivity.class)
								.putExtra("id", activity.cursor.getString(3).trim()));
                    } else {
						activity.startActivity(new Intent(activity.getApplicationContext(), nothing.class));
                    }
                } else {
					activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIActivity.class)
							.putExtra("id", key));
                }
            }
			sectionCursor.close();
        } else {
			activity.startActivity(new Intent(activity.getApplicationContext(), SearchActivity.class));
        }
    }
}
