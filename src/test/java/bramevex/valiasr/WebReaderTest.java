/*
 * Robolectric tests for the web reader activity, which is opened through Host.fromHome(2) after
 * Host.install. The checks read the HTML last handed to the WebView to test search highlighting
 * and an empty body when DSC is null. They also check that the font slider drives the WebView
 * default font size.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bramevex.valiasr.adapter.ValiasrDatabase;

@RunWith(RobolectricTestRunner.class)
public class WebReaderTest {

    private ShowTextMEIwebActivity page;

    @Before
    public void openTheWebPageFromTheHome() {
        Host.install();
        page = Robolectric.buildActivity(ShowTextMEIwebActivity.class, Host.fromHome(2)).setup().get();
    }

    /**
     * Returns only the most recent loadDataWithBaseURL data, so each assertion sees the page as
     * last rendered.
     */
    private String shown() {
        return shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void highlightButtonMarksTheTypedWordOnceTappedBefore() {
        String marked = "<font class='first' style='background-color:yellow;'>صفحه</font>";
        assertTrue(shown().contains("<p>اين صفحه در نماي وب خوانده"));
        page.searchEdit.setText("صفحه");
        page.findViewById(R.id.search_btn).performClick();
        // The first tap leaves the word unmarked. Only the second tap produces the yellow font
        // tag.
        assertFalse(shown().contains(marked));
        page.findViewById(R.id.search_btn).performClick();
        assertTrue(shown().contains(marked));
    }

    @Test
    public void aPageWithNoBodyOpensEmpty() {
        // DSC is nulled before the activity is rebuilt because the page from setup has already
        // read the row.
        ValiasrDatabase.database.execSQL("UPDATE T5993586 SET DSC=NULL WHERE KEY=3");
        page = Robolectric.buildActivity(ShowTextMEIwebActivity.class, Host.fromHome(2)).setup().get();
        // With no body text, the body element closes straight after its rtl attribute.
        assertTrue(shown().contains("dir='rtl'></body>"));
    }

    @Test
    public void sliderSetsTheDefaultFontSizeWhenMoved() {
        assertEquals(15, page.webSettings.getDefaultFontSize());
        // The page starts at size 15. One DPAD_RIGHT press moves the progress above 15, and the
        // settings must then match the new progress exactly.
        page.fontSizeBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(page.fontSizeBar.getProgress() > 15);
        assertEquals(page.fontSizeBar.getProgress(), page.webSettings.getDefaultFontSize());
    }
}
