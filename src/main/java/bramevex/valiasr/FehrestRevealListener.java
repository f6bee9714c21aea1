/*
 * Shows the hidden search field on the first click; once searchVisible is set, further clicks do
 * nothing.
 */
package bramevex.valiasr;

import android.view.View;

final class FehrestRevealListener implements View.OnClickListener {
    final FehrestMEIActivity activity;

    FehrestRevealListener(FehrestMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.searchVisible) {
			activity.searchEdit.setVisibility(View.VISIBLE);
			activity.searchVisible = true;
        }
    }
}
