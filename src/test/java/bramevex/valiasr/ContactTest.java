/*
 * Checks the contact screen that the list home's sixth row opens. It checks the title and texts,
 * the messaging intent the send button starts, the toast shown when no app can take that intent,
 * and the scrolling of the second text. Each test starts from Host.install and a created but not
 * resumed activity. The scroll test moves the clock and calls the view's scroll and run methods by
 * hand instead of relying on the looper.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bramevex.valiasr.adapter.ScrollingTextView;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private ErtebatActivity contact;

    @Before
    public void openContactFromTheHome() {
        // Resets the copied database and the data folder, so every test starts from the same
        // state.
        Host.install();
        // Created, not shown: once laid out in a window, the scrolling text posts itself without
        // end, and Robolectric's looper, whose clock stands still while it runs, never goes idle.
        contact = Robolectric.buildActivity(ErtebatActivity.class, Host.fromHome(5)).create().get();
    }

    @Test
    public void showsItsTextsAndSendOpensTheMessagingApp() {
        assertEquals("ارتباط با ما", ((TextView) contact.findViewById(R.id.page_title_ertebat)).getText().toString());
        assertEquals(contact.getString(R.string.ertebat_text_1),
                ((TextView) contact.findViewById(R.id.text_ertebat1)).getText().toString());
        assertEquals(contact.getString(R.string.send_sms), contact.sendButton.getText().toString());

        contact.sendButton.performClick();
        // Host.started takes the next recorded start intent from Robolectric's queue, so it must
        // follow the click that caused it.
        Intent sms = Host.started(contact);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("30000000000000", sms.getStringExtra("address"));
        // No toast appears, because the start went through.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToastShowsWhenNoMessagingAppCanStart() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. The screen's failure path then runs, and nothing is recorded as
        // started.
        shadowOf(contact.getApplication()).checkActivities(true);
        contact.sendButton.performClick();
        assertNull(Host.started(contact));
        assertEquals("پیامک ارسال نشد، لطفا دوباره سعی کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondTextScrollsContinuously() {
        ScrollingTextView text = contact.findViewById(R.id.text_ertebat2);
        assertEquals(contact.getString(R.string.ertebat_text_2), text.getText().toString());
        View screen = contact.getWindow().getDecorView();
        // Measuring and laying out by hand gives the views a size, and with it a scroll range,
        // while the activity stays unresumed.
        screen.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 320, 480);

        int[] positions = new int[3];
        for (int i = 0; i < positions.length; i++) {
            // Each 200 ms step moves Robolectric's clock forward, so each computeScroll call sees
            // a later point in the pass.
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            text.computeScroll();
            positions[i] = text.getScrollY();
        }
        // The text rises from below the view's bottom edge.
        assertTrue(positions[0] < 0 && positions[0] < positions[1] && positions[1] < positions[2]);

        // Once a pass has ended, the view's posted run starts the next one from the bottom.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        // Sixty seconds lies past the end of a pass, so the offset read next is where the pass
        // finished.
        text.computeScroll();
        int ended = text.getScrollY();
        // run is called directly, as the view's posted callback would be, because the looper is
        // not driven here.
        text.run();
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        text.computeScroll();
        // ended > 0 shows the finished pass had moved the text above the top. A negative offset
        // 200 ms into the new pass shows it restarted below the bottom edge.
        assertTrue(text.getScrollY() < 0 && ended > 0);
    }
}
