/*
 * Loads the tapped gallery image from the assets and shows it in the activity's image view,
 * keeping the number and drawable in gallery2's static fields.
 */
package bramevex.valiasr;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final gallery2 activity;

    GalleryItemClickListener(gallery2 activity) {
        this.activity = activity;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions are 0-based but asset names start at 1, so position 2 opens "gallery/img
        // (3).jpg".
        gallery2.imageNumber = pos + 1;
		activity.selectedNumber = Integer.toString(gallery2.imageNumber);

        try {
            AssetManager assets = activity.getAssets();
			activity.stream = assets.open("gallery/img (" + activity.selectedNumber + ").jpg");
			gallery2.currentDrawable = Drawable.createFromStream(activity.stream, null);
			activity.stream.close();
			activity.imageView.setImageDrawable(gallery2.currentDrawable);
        } catch (IOException e) {
            System.out.println("Error for image loading with name");
        }
    }
}
