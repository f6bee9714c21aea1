/*
 * Toggles the splash music on each click; canResume being true means the last click started
 * playback.
 */
package bramevex.valiasr;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
    final SplashScreenMEIActivity activity;

    SoundToggleListener(SplashScreenMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canResume) {
			activity.player.pause();
			activity.canResume = false;
			activity.soundButton.setImageResource(R.drawable.btn_sound_mute);
        } else {
            try {
				activity.player.start();
            } catch (IllegalStateException e) {
				activity.player.pause();
            }
			activity.canResume = true;
			activity.soundButton.setImageResource(R.drawable.btn_sound_play);
        }
    }
}
