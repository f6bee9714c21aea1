/*
 * Shows the gallery as a thumbnail grid. The image count comes from the "count" extra, and a tap
 * opens the image full screen through GalleryOpenListener.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.InputStream;

import bramevex.valiasr.adapter.Gallery1Adapter;

public class gallery1 extends Activity {

	InputStream stream = null;
	GridView gridView;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.gallery1);
		// The extra must be a numeric string; a missing or non-numeric value makes parseInt throw
		// and onCreate fail.
		Integer count = Integer.parseInt(getIntent().getStringExtra("count"));
		gridView = findViewById(R.id.gridviewdashboard1);
		imageView = findViewById(R.id.fullimg);

		Gallery1Adapter adapter = new Gallery1Adapter(this, count);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GalleryOpenListener(this));
	}
}
