/*
 * Shows a contact page whose title comes from the "title" intent extra and whose two text blocks
 * come from string resources. Each view is styled with fonts from the assets, and the send button
 * is given an SmsButtonListener built around this activity.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ErtebatActivity extends Activity {
	
	Button sendButton;
	
	String title;
	String defaulttext = "لطفا متن را وارد نمایید";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.ertebat);
		// createFromAsset throws if the font file is missing from the assets, so the path must
		// match the packaged file.
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		title = getIntent().getStringExtra("title");				
		TextView titleTextView = findViewById(R.id.page_title_ertebat);		
		titleTextView.setTypeface(tf);
		titleTextView.setText(title);
		
		TextView text1 = findViewById(R.id.text_ertebat1);
		TextView text2 = findViewById(R.id.text_ertebat2);
		sendButton = findViewById(R.id.btn_send_sms);
		
		
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "font/BNazanin.ttf");

		text1.setTypeface(tf2);
		text1.setText(getString(R.string.ertebat_text_1));
		text2.setTypeface(tf2);
		text2.setText(getString(R.string.ertebat_text_2));
		sendButton.setTypeface(tf2);
		sendButton.setText(sendButton.getText().toString());
		
		
		// The listener is built around this activity.
		sendButton.setOnClickListener(new SmsButtonListener(this));
	}

}
