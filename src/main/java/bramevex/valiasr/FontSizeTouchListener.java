/*
 * Saves the SeekBar's font size on every touch event and redraws the text.
 */
package bramevex.valiasr;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

final class FontSizeTouchListener implements View.OnTouchListener {
    final ShowTextMEIActivity activity;

    FontSizeTouchListener(ShowTextMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SeekBar seek = (SeekBar) v;
		activity.prefsEditor = activity.prefs.edit();
		// The stored size is progress plus the minimum dimension truncated to int, so progress 4
		// with a minimum of 14 gives "18". Returning false lets the SeekBar still handle the
		// touch.
		activity.prefsEditor.putString("font_size", String.valueOf(seek.getProgress()
				+ (int) activity.getResources().getDimension(R.dimen.font_size_min)));
		activity.prefsEditor.commit();
		activity.textAdapter.refresh();
        return false;
    }
}
