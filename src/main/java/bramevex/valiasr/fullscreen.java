/*
 * Shows one gallery image full screen, chosen by the "position" string extra, which is a 1-based
 * number.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class fullscreen extends Activity {

	ImageView imageView;
	String position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fullscreen);

		imageView = findViewById(R.id.fullimg);

		position = getIntent().getStringExtra("position");

		Drawable d;
		try {
			// Position "3" opens "gallery/img (3).jpg". A missing extra gives "img (null).jpg",
			// which fails to open like any absent asset: a message is printed and the view stays
			// empty.
			InputStream stream = getAssets().open("gallery/img (" + position + ").jpg");
			d = Drawable.createFromStream(stream, null);
			stream.close();

			imageView.setImageDrawable(d);
		} catch (IOException e) {
			System.out.println("Error for image loading with name");
		}

	}
}
