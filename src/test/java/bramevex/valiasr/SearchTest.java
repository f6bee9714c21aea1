/*
 * Checks the search screen that the list home's last row opens, after setup types a word and
 * presses search. It checks one highlighted snippet per occurrence, taps that open the plain or
 * web reader at the right row, a shorter word that finds nothing, and the snippet text size on a
 * dense screen. tap clicks a snippet and returns the intent that click started.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A screen short enough that the reader's paragraphs scroll.
@Config(qualifiers = "w320dp-h200dp")
public class SearchTest {

    private SearchActivity search;

    @Before
    public void openSearchFromTheHome() {
        Host.install();
        search = Robolectric.buildActivity(SearchActivity.class, Host.fromHome(7)).setup().get();
        // The word is typed with the Persian kaf, while the stored texts use the Arabic kaf, as
        // the highlighted snippets show.
        search.searchEdit.setText("کتاب");
        search.searchButton.performClick();
    }

    private Intent tap(int snippet) {
        search.resultList.performItemClick(null, snippet, 0);
        return Host.started(search);
    }

    @Test
    public void listsAHighlightedSnippetPerOccurrenceAndOpensTheReaderAtTheWord() {
        // Four occurrences across the seeded rows give one snippet each, even where one row holds
        // two.
        assertEquals(4, search.resultAdapter.getCount());
        for (int i = 0; i < 4; i++) {
            Spanned snippet = (Spanned) search.resultAdapter.getItem(i);
            BackgroundColorSpan highlight = snippet.getSpans(0, snippet.length(), BackgroundColorSpan.class)[0];
            assertEquals("كتاب", snippet.subSequence(snippet.getSpanStart(highlight), snippet.getSpanEnd(highlight)).toString());
        }

        Intent opened = tap(0);
        assertEquals(ShowTextMEIActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
        ShowTextMEIActivity reader = Robolectric.buildActivity(ShowTextMEIActivity.class, opened).setup().get();
        // The reader opens scrolled to paragraph 1, where the word is, and marks exactly one
        // highlight there.
        assertEquals(1, reader.textList.getFirstVisiblePosition());
        Spanned paragraph = (Spanned) ((TextView) reader.textAdapter.getView(1, null, reader.textList)
                .findViewById(R.id.item_text)).getText();
        assertEquals(1, paragraph.getSpans(0, paragraph.length(), BackgroundColorSpan.class).length);

        // The two-letter prefix lists no results.
        search.searchEdit.setText("کت");
        search.searchButton.performClick();
        assertEquals(0, search.resultAdapter.getCount());
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void snippetsTakeTheReadersPixelSizeOnADenseScreen() {
        TextView snippet = search.resultAdapter.getView(0, null, search.resultList).findViewById(R.id.item_search);
        // On xhdpi the density is 2, so 18 dp becomes 36 px, the reader's pixel size. The 0.5
        // allows for rounding.
        assertEquals(2 * 18, snippet.getTextSize(), 0.5f);
    }

    @Test
    public void aSnippetAfterATwoMatchRowOpensItsOwnRow() {
        // Snippets 0 and 1 both come from row 2, so snippet 2 must count occurrences, not rows, to
        // reach row 3 in the web reader.
        Intent web = tap(2);
        assertEquals(ShowTextMEIwebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("3", web.getStringExtra("id"));
        ShowTextMEIwebActivity page = Robolectric.buildActivity(ShowTextMEIwebActivity.class, web).setup().get();
        // The web reader's loaded HTML wraps the match in a yellow-backed font tag with class
        // first.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.show_text_inweb)).getLastLoadDataWithBaseURL().data
                .contains("<font class='first' style='background-color:yellow;'>كتاب</font>"));

        // The last snippet comes from row 131, which opens in the plain reader.
        Intent plain = tap(3);
        assertEquals(ShowTextMEIActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("131", plain.getStringExtra("id"));
    }
}
