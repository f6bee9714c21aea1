/*
 * Handles a tap on a book in the library list. The activity's book cursor is moved to the row, and
 * the book's id decides between an index screen and a text viewer.
 */
package bramevex.valiasr;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class LibraryItemClickListener implements AdapterView.OnItemClickListener {
	final Showlibrary activity;

	LibraryItemClickListener(Showlibrary activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.bookCursor.moveToPosition(position);
		// The openInWeb flag is true only when column 5 is "1", and it selects the web viewer.
		if (activity.bookCursor.getString(5) != null && !activity.bookCursor.getString(5).equals("")
                && activity.bookCursor.getString(5).equals("1"))
			activity.openInWeb = true;
        else
			activity.openInWeb = false;
        String key = activity.bookCursor.getString(0);
        // Column 0 must be numeric. If the book has child rows it opens as an index; otherwise the
        // column 5 flag picks the web or plain viewer. The child cursor is closed after either
        // path.
        Cursor sectionCursor = activity.dbAdapter.queryByParent(Integer.parseInt(key));
        if (sectionCursor.getCount() > 0) {
			activity.startActivity(new Intent(activity.getApplicationContext(), FehrestMEIActivity.class).putExtra(
					"id", key));
        } else {
            if (activity.openInWeb) {
				activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIwebActivity.class)
						.putExtra("id", key));
            } else {
				activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextMEIActivity.class).putExtra(
						"id", key));
            }
        }
        sectionCursor.close();
    }
}
