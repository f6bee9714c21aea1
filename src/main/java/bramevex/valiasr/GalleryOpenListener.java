/*
 * Opens the tapped thumbnail full screen, passing its 1-based number as a string. Position 0
 * becomes "1", which fullscreen turns into an asset name.
 */
package bramevex.valiasr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryOpenListener implements AdapterView.OnItemClickListener {
    final gallery1 activity;

    GalleryOpenListener(gallery1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity.getApplicationContext(), fullscreen.class).putExtra("position",
                Integer.toString(position + 1)));
    }
}
