package bramevex.valiasr;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import bramevex.valiasr.adapter.ValiasrDatabase;

/**
 * What a device and its installer do before the app runs, and Robolectric does not: the app's data
 * folder exists (with no copied database yet), the media player can read the sound's length, and
 * the screen is in touch mode.
 */
final class Host {
    private Host() {
    }

    static void install() {
        File appData = new File(Environment.getDataDirectory(), "data/bramevex.valiasr");
        new File(appData, "databases/valiasr.db").delete();
        appData.mkdirs();
        ValiasrDatabase.database = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** The screen that a tap on the list home's row at this position opens. */
    static Intent fromHome(int position) {
        dashboard1 home = Robolectric.buildActivity(dashboard1.class).setup().get();
        home.listView.performItemClick(null, position, 0);
        return started(home);
    }

    /** The screen that the activity asked to open last, which the test then checks. */
    static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
