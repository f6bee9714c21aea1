/*
 * Checks the plain reader that the list home's second row opens. It checks how the body splits
 * into paragraph and picture rows, how a paragraph's tags become spans, the find button's
 * highlight and scroll, the font-size bar, and the menu-key share. The short 200 dp screen makes
 * the list scroll, so the scroll to a match can be seen. row and text build new row views from the
 * reader's adapter. readerOf rewrites row 2's body in the copied database and reopens the reader,
 * and styled runs a single paragraph through a new FormattedTextAdapter.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import bramevex.valiasr.adapter.CustomTypefaceSpan;
import bramevex.valiasr.adapter.FormattedTextAdapter;
import bramevex.valiasr.adapter.ValiasrDatabase;

@RunWith(RobolectricTestRunner.class)
// A screen short enough that the paragraphs scroll.
@Config(qualifiers = "w320dp-h200dp")
public class ReaderTest {

    private ShowTextMEIActivity reader;

    @Before
    public void openThePlainPageFromTheHome() {
        Host.install();
        reader = Robolectric.buildActivity(ShowTextMEIActivity.class, Host.fromHome(1)).setup().get();
    }

    private static void idle() {
        // idleFor runs the main looper for one second of its clock, so posts delayed within that
        // second, such as a scroll, also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View row(int position) {
        return reader.textAdapter.getView(position, null, reader.textList);
    }

    private Spanned text(int position) {
        return (Spanned) ((TextView) row(position).findViewById(R.id.item_text)).getText();
    }

    /** The reader that the home's plain page opens once its body is this one. */
    private static ShowTextMEIActivity readerOf(String body) {
        // Row 2 is the one the home's second cell opens, with id "2", and DSC holds its body. The
        // body is bound as an argument, so tags and quotes in it need no escaping, and null is
        // stored as SQL NULL.
        ValiasrDatabase.database.execSQL("UPDATE T5993586 SET DSC=? WHERE KEY=2", new Object[]{body});
        return Robolectric.buildActivity(ShowTextMEIActivity.class, Host.fromHome(1)).setup().get();
    }

    private Spanned styled(String paragraph) {
        // A separate adapter over a single paragraph uses the reader as context and the reader's
        // list as parent, so styling can be checked without changing the page's body.
        View item = new FormattedTextAdapter(reader, new String[]{paragraph}).getView(0, null, reader.textList);
        return (Spanned) ((TextView) item.findViewById(R.id.item_text)).getText();
    }

    private static int size(Spanned text, int at) {
        // Returns the first size span that covers the character at index at. The index lookup
        // throws if there is none.
        return text.getSpans(at, at + 1, AbsoluteSizeSpan.class)[0].getSize();
    }

    @Test
    public void splitsTheBodyIntoStyledParagraphsAndPictures() {
        // The seeded body yields four rows. Row 0 is a heading, row 2 a picture, and rows 1 and 3
        // are text.
        assertEquals(4, reader.paragraphs.length);
        Spanned heading = text(0);
        assertEquals("سخن نخست", heading.toString());
        assertEquals(Color.parseColor("#1b5e20"),
                heading.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        // The heading is 2 larger than 18, the size that untagged text gets in the runs test
        // below.
        assertEquals(18 + 2, heading.getSpans(0, 1, AbsoluteSizeSpan.class)[0].getSize());
        assertEquals(1, heading.getSpans(0, 1, CustomTypefaceSpan.class).length);

        View picture = row(2);
        assertEquals(View.GONE, picture.findViewById(R.id.item_text).getVisibility());
        assertTrue(picture.findViewById(R.id.image_text).getBackground() != null);
    }

    @Test
    public void anEmptyBodyOpensAndTextBeforeAPictureStaysWholeBeforeIt() {
        // A NULL body still gives one row, so the reader opens instead of failing.
        assertEquals(1, readerOf(null).paragraphs.length);
        // Text directly before a picture tag becomes its own paragraph, and the whole tag becomes
        // the next one.
        String[] paragraphs = readerOf("سخن<img src=\"images/intro.png\">").paragraphs;
        assertEquals("سخن", paragraphs[0]);
        assertEquals("<img src=\"images/intro.png\">", paragraphs[1]);
    }

    @Test
    public void eachRunTakesOnlyItsOwnTagAndKeepsTheTextAroundOtherTags() {
        assertEquals("در پايان كتاب فهرست منابع آمده است.", text(3).toString());
        // A colour-only run keeps the base size 18, while the size=4 run gets 18 + 4. Each run
        // takes attributes only from its own tag.
        Spanned runs = styled("<font color=#b71c1c>فهرست</font> <font size=4>منابع</font>");
        assertEquals(18, size(runs, 0));
        assertEquals(18 + 4, size(runs, runs.toString().indexOf("منابع")));
        // A lone < that opens no tag stays as text, and the text after the closing b tag is kept.
        assertEquals("سخن نخست < دوم", styled("<b>سخن</b> نخست < دوم").toString());
    }

    @Test
    public void findRevealsTheBoxThenHighlightsAndSelectsTheParagraph() {
        View find = reader.findViewById(R.id.search_btn);
        find.performClick();
        assertEquals(View.VISIBLE, reader.searchEdit.getVisibility());
        idle(); // the screen is laid out anew before the user types

        // Paragraph 0 contains this letter, yet it gets no highlight, so a one-letter search marks
        // nothing there.
        reader.searchEdit.setText("ن");
        find.performClick();
        assertEquals(0, text(0).getSpans(0, text(0).length(), BackgroundColorSpan.class).length);

        // The word is typed with the Persian yeh but matches paragraph 3's Arabic-yeh spelling,
        // and the highlight covers the stored form.
        reader.searchEdit.setText("پایان");
        find.performClick();
        Spanned found = text(3);
        BackgroundColorSpan highlight = found.getSpans(0, found.length(), BackgroundColorSpan.class)[0];
        assertEquals("پايان", found.subSequence(found.getSpanStart(highlight), found.getSpanEnd(highlight)).toString());
        // Right after the click the match is not yet in view. The scroll is posted and happens
        // only once the looper runs.
        assertTrue(reader.textList.getLastVisiblePosition() < 3);
        idle();
        assertEquals(3, reader.textList.getLastVisiblePosition());
    }

    @Test
    public void seekBarStoresTheFontSizeAndRedrawsAtIt() {
        // The bar is set and then a finger lift is dispatched, as at the end of a drag. Together
        // they leave the string "20" stored and the rows drawn at 20.
        reader.fontSizeBar.setProgress(8);
        long now = SystemClock.uptimeMillis();
        reader.fontSizeBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("20", reader.prefs.getString("font_size", null));
        assertEquals(20, text(1).getSpans(0, 1, AbsoluteSizeSpan.class)[0].getSize());
    }

    @Test
    public void menuKeySharesTheDisplayedText() {
        // onKeyDown is called directly with the menu key, and the reader answers with a chooser
        // that wraps a send intent.
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Intent chooser = Host.started(reader);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text equals the adapter's displayedText, which includes the heading's words.
        assertEquals(reader.textAdapter.displayedText, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("سخن نخست"));
    }
}
