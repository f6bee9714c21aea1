/*
 * Robolectric test that builds the splash activity and checks three things in order: its sound
 * loops and plays, each click on the sound button toggles playback and swaps the icon, and a tap
 * on the layout starts the dashboard and finishes the splash.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void host() {
        Host.install();
    }

    @Test
    public void loopsSoundTogglesItAndOpensTheEntryOnATap() {
        SplashScreenMEIActivity splash = Robolectric.buildActivity(SplashScreenMEIActivity.class).setup().get();
        assertTrue(splash.player.isLooping());
        assertTrue(splash.player.isPlaying());

        // The first click pauses playback and shows the mute icon. The second click restores both,
        // so these checks depend on the click order.
        splash.soundButton.performClick();
        assertFalse(splash.player.isPlaying());
        assertEquals(R.drawable.btn_sound_mute, shadowOf(splash.soundButton.getDrawable()).getCreatedFromResId());

        splash.soundButton.performClick();
        assertTrue(splash.player.isPlaying());
        assertEquals(R.drawable.btn_sound_play, shadowOf(splash.soundButton.getDrawable()).getCreatedFromResId());

        // The layout tap is the splash's exit path: it must both launch the dashboard and mark the
        // splash as finishing.
        splash.splashLayout.performClick();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
