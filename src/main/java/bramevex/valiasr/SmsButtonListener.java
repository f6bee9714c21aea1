/*
 * Opens the SMS app with a fixed recipient and an empty body.
 */
package bramevex.valiasr;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class SmsButtonListener implements View.OnClickListener {
    final ErtebatActivity activity;

    SmsButtonListener(ErtebatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // ACTION_VIEW with the mms-sms type lets the messaging app take the address and
            // sms_body extras.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("address", "30000000000000");
            sendIntent.putExtra("sms_body", "");
            sendIntent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "پیامک ارسال نشد، لطفا دوباره سعی کنید",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
