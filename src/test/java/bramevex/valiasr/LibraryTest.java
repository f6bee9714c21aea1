/*
 * Checks the library screen that the list home's fifth row opens. It shows two books, draws each
 * title with the BZar font from assets, and a tap on a book opens either an index or the plain
 * reader, with the book's key as the id.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Before
    public void host() {
        Host.install();
    }

    @Test
    public void showsTheBooksAndOpensAnIndexOrAReader() {
        Showlibrary library = Robolectric.buildActivity(Showlibrary.class, Host.fromHome(4)).setup().get();
        assertEquals(2, library.bookGrid.getCount());
        TextView book = library.bookGrid.getAdapter().getView(0, null, library.bookGrid)
                .findViewById(R.id.library_book_image);
        assertEquals("كتاب دعا", book.getText().toString());
        // The typeface's shadow records the asset path it was created from, so this checks the
        // font file itself.
        assertEquals("font/BZar.ttf", shadowOf(book.getTypeface()).getFontDescription().getFamilyName());

        // The two books take different routes: book 0 opens an index with id 51.
        library.bookGrid.performItemClick(null, 0, 0);
        Intent chapters = Host.started(library);
        assertEquals(FehrestMEIActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("51", chapters.getStringExtra("id"));

        // Book 1 opens the plain reader directly with id 52.
        library.bookGrid.performItemClick(null, 1, 0);
        Intent leaf = Host.started(library);
        assertEquals(ShowTextMEIActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals("52", leaf.getStringExtra("id"));
    }
}
