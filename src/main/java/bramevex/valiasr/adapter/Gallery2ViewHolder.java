/*
 * Finds two ImageViews in an inflated gallery2 item, the one the adapter fills and showfitimage,
 * and keeps the owning Gallery2Adapter.
 */
package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.ImageView;

import bramevex.valiasr.R;

public class Gallery2ViewHolder {
    public ImageView image;
    ImageView fitImage;


    final Gallery2Adapter owner;

    public Gallery2ViewHolder(Gallery2Adapter owner,View v)
    {
        this.owner = owner;
        image = v.findViewById(R.id.image_gallery2);
        fitImage = v.findViewById(R.id.showfitimage);


    }
}
