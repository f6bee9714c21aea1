/*
 * Fills a list or grid widget with a fixed number of cells, each showing a JPEG read from the
 * app's assets under the gallery folder. getView reuses a recycled view when one is passed in,
 * otherwise inflates gallery1_items. It then wraps the view in a new Gallery1ViewHolder to reach
 * its ImageView and decodes the matching asset into that view.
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

public class Gallery1Adapter extends BaseAdapter{
    Context context;
    Integer count;
    /**
     * Shared by all getView calls and left holding the last decoded image.
     */
    Drawable drawable;

    @Override
    public int getCount() {
        return count;
    }

    public Gallery1Adapter(Context cntx, Integer img) {
        count = img;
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
                view = inflater.inflate(R.layout.gallery1_items, null);
            }


        Gallery1ViewHolder holder = new Gallery1ViewHolder(this,view);
        // Positions start at 0 but asset names at 1, so position 4 loads "gallery/img (5).jpg".
        String pos = Integer.toString(position + 1);

        try {
                InputStream stream = context.getAssets().open("gallery/img (" + pos + ").jpg");
                drawable = Drawable.createFromStream(stream, null);
                stream.close();
                holder.image.setImageDrawable(drawable);
            } catch (IOException e) {
                System.out.println("Error for image loading with name");
            }

            return view;

    }
}
