/*
 * Applies the seek bar's value directly as the web view's default font size, so progress 20 sets
 * size 20.
 */
package bramevex.valiasr;

import android.widget.SeekBar;

final class WebFontSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShowTextMEIwebActivity activity;

    WebFontSeekListener(ShowTextMEIwebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes are ignored, and only user drags resize the text.
        if (fromUser)
			activity.webSettings.setDefaultFontSize(progress);
    }
}
