/*
 * Works like the gallery1 adapter but inflates gallery2_items. Each cell's ImageView gets the
 * asset "gallery/img (n).jpg", where n is the position plus one. The cell count is fixed by the
 * constructor. getView creates a fresh Gallery2ViewHolder for each call to find the views it
 * fills.
 */
package bramevex.valiasr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.IOException;
import java.io.InputStream;

import bramevex.valiasr.R;

public class Gallery2Adapter extends BaseAdapter{

    Context context;
    Integer count;
    /**
     * Field initializers run before the constructor body, so this AppSettings is built while
     * context is still null.
     */
    AppSettings helper = new AppSettings(context);

    @Override
    public int getCount() {
        return count;
    }

    public Gallery2Adapter(Context cntx, Integer imgCount) {
        count = imgCount;
        context = cntx;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gallery2_items, null);
            }

        // Converts the zero-based position to the one-based file number, so position 0 maps to
        // "img (1).jpg".
        String pos = Integer.toString(position + 1);
        Gallery2ViewHolder holder = new Gallery2ViewHolder(this,view);

        try {
                InputStream stream = context.getAssets().open("gallery/img (" + pos + ").jpg");
                Drawable drawable = Drawable.createFromStream(stream, null);
                stream.close();
                holder.image.setImageDrawable(drawable);
            } catch (IOException e) {
            System.out.println("Error for image loading with name");
            }

            return view;

    }

}
