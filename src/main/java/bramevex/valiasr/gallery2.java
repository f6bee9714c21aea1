/*
 * Shows the gallery as a horizontal strip with a larger image view. Tapping a thumbnail loads its
 * asset into that view through GalleryItemClickListener.
 */
package bramevex.valiasr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

import bramevex.valiasr.adapter.Gallery2Adapter;

public class gallery2 extends Activity {

	InputStream stream = null;
	Gallery gallery;
	String selectedNumber;
	/**
	 * These are static, so the last chosen number and drawable outlive this activity and are
	 * shared by every instance. Both stay null until the first tap.
	 */
	public static Integer imageNumber;
	ImageView imageView;
	public static Drawable currentDrawable;
	Integer count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.gallery2);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"font/BZarBd.ttf");
		TextView title = findViewById(R.id.page_galery_title);
		title.setTypeface(font);
		// The "count" extra must be a numeric string, or parseInt throws.
		count = Integer.parseInt(getIntent().getStringExtra("count"));

		imageView = findViewById(R.id.showfitimage);

		gallery = findViewById(R.id.gridviewdashboard2);
		Gallery2Adapter adapter = new Gallery2Adapter(this, count);
		gallery.setAdapter(adapter);

		gallery.setOnItemClickListener(new GalleryItemClickListener(this));

	}

}
