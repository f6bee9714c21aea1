/*
 * Leaves the splash screen for the dashboard.
 */
package bramevex.valiasr;

import android.content.Intent;
import android.view.View;

final class SplashStartListener implements View.OnClickListener {
    final SplashScreenMEIActivity activity;

    SplashStartListener(SplashScreenMEIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        activity.startActivity(intent);
        // Finishing the splash removes it from the back stack, so Back from the dashboard does not
        // return to it.
        activity.finish();
    }
}
