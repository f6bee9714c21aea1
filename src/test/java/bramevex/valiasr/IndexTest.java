/*
 * Checks the index screen that the list home's first row opens. It checks the title, the three
 * children with their pictures or the default picture, where each tap leads, the last-read record
 * a tap writes, and the search box that filters the rows and colours the matched part. open builds
 * the activity and finds its list, and row inflates a new row view each time, so it shows the
 * adapter's current data. The last test edits the copied database and then reopens the screen, so
 * the adapter reads the changed row.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bramevex.valiasr.adapter.ValiasrDatabase;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    private FehrestMEIActivity index;
    private ListView children;

    @Before
    public void openTheSectionFromTheHome() {
        Host.install();
        open();
    }

    private void open() {
        // Host.fromHome(0) gives the intent the home's first row sends, which carries id "1".
        index = Robolectric.buildActivity(FehrestMEIActivity.class, Host.fromHome(0)).setup().get();
        children = index.findViewById(R.id.show_text_list);
    }

    private TextView row(int position) {
        // A null convertView makes the adapter inflate and bind a new row instead of reusing one.
        return children.getAdapter().getView(position, null, children).findViewById(R.id.fehrest_list_text);
    }

    @Test
    public void listsChildrenWithTheirPicturesAndOpensAndRecordsATappedOne() {
        assertEquals("زندگينامه", ((TextView) index.findViewById(R.id.page_title)).getText().toString());
        assertEquals(3, children.getCount());
        // Row 0 has a picture, so its image view is visible with a background. Row 2 has none and
        // gets item_image_default instead.
        View withPicture = children.getAdapter().getView(0, null, children);
        View image = withPicture.findViewById(R.id.fehrest_list_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.getBackground() != null);
        View withoutPicture = children.getAdapter().getView(2, null, children);
        assertEquals(R.drawable.item_image_default,
                shadowOf(withoutPicture.findViewById(R.id.fehrest_list_image).getBackground()).getCreatedFromResId());

        // Row 2 opens another index rather than a reader, with its key 13 as the id.
        children.performItemClick(null, 2, 0);
        Intent nested = Host.started(index);
        assertEquals(FehrestMEIActivity.class.getName(), nested.getComponent().getClassName());
        assertEquals("13", nested.getStringExtra("id"));

        children.performItemClick(null, 1, 0);
        Intent reader = Host.started(index);
        assertEquals(ShowTextMEIwebActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("12", reader.getStringExtra("id"));
        // 888888888 is the key of the record that holds the last item read. Its column 3 takes the
        // tapped id, and its column 5 reads "1" after this tap, which opened the web reader.
        Cursor lastRead = index.dbAdapter.queryByKey(888888888);
        lastRead.moveToFirst();
        assertEquals("12", lastRead.getString(3));
        assertEquals("1", lastRead.getString(5));

        children.performItemClick(null, 0, 0);
        assertEquals(ShowTextMEIActivity.class.getName(), Host.started(index).getComponent().getClassName());
    }

    @Test
    public void searchButtonRevealsTheBoxWhichFiltersAndColoursTheMatch() {
        assertEquals(View.GONE, index.searchEdit.getVisibility());
        index.findViewById(R.id.search_btn).performClick();
        assertEquals(View.VISIBLE, index.searchEdit.getVisibility());

        // The typed word uses the Persian kaf, while the stored title uses the Arabic kaf and yeh.
        // Filtering and colouring must treat these letters as equal, and the row still shows the
        // stored spelling.
        index.searchEdit.setText("کودک");
        assertEquals(1, children.getCount());
        Spanned match = (Spanned) row(0).getText();
        assertEquals("كودكي", match.toString());
        ForegroundColorSpan colour = match.getSpans(0, match.length(), ForegroundColorSpan.class)[0];
        // The span covers 0 to 4, the four letters that match at the start of the title, and
        // leaves out the final yeh.
        assertEquals(0, match.getSpanStart(colour));
        assertEquals(4, match.getSpanEnd(colour));

        // Clearing the box brings back all three rows in their original order.
        index.searchEdit.setText("");
        assertEquals(3, children.getCount());
        assertEquals("آثار", row(2).getText().toString());
    }

    @Test
    public void aRowWithNoPictureNameOrASpacedTitleStillDrawsAndColoursTheMatch() {
        // Gives the first child a leading space and a NULL picture column.
        // ValiasrDatabase.database is the static handle that the earlier open() filled.
        ValiasrDatabase.database.execSQL("UPDATE T5993586 SET TEXT=' كودكي', PIC=NULL WHERE KEY=11");
        // The screen is reopened so the adapter reads the edited row instead of the one it already
        // loaded.
        open();
        assertEquals(R.drawable.item_image_default,
                shadowOf(children.getAdapter().getView(0, null, children).findViewById(R.id.fehrest_list_image).getBackground()).getCreatedFromResId());

        index.searchEdit.setText("کودک");
        Spanned match = (Spanned) row(0).getText();
        ForegroundColorSpan colour = match.getSpans(0, match.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, match.getSpanStart(colour));
        assertEquals(4, match.getSpanEnd(colour));
    }
}
