/*
 * Shows a static placeholder page with its title in the BZarBd asset font. The dashboard opens it
 * when a redirect row points to "0".
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class nothing extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is requested before setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.nothing);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"font/BZarBd.ttf");
		TextView title = findViewById(R.id.page_title);
		title.setTypeface(font);
	}

}
