/*
 * Holds the ImageView of one inflated gallery1 item and the Gallery1Adapter that created the
 * holder.
 */
package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.ImageView;

import bramevex.valiasr.R;

public class Gallery1ViewHolder {

    public ImageView image;


    final Gallery1Adapter owner;

    public Gallery1ViewHolder(Gallery1Adapter owner,View v)
    {
        this.owner = owner;
        image = v.findViewById(R.id.image_gallery1);

    }


}
