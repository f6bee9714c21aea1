/*
 * Shows an array of ready-styled text items, one per row, in a bundled font and at a text size
 * taken from the default shared preferences. setItems swaps the array and refreshes the list.
 * clear sets the array to null, which counts as zero rows.
 */
package bramevex.valiasr.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bramevex.valiasr.R;

public class SearchAdapter extends BaseAdapter {
    Context context;
    Spannable[] items;
    SearchItemHolder holder;
    SharedPreferences preferences;
    Typeface typeface;

    public SearchAdapter(final Context context) {
        super();
        this.context = context;
        items = null;
        typeface = Typeface.createFromAsset(this.context.getAssets(), "font/BNazanin.ttf");
    }

    public void clear() {
        setItems(null);
    }

    public void setItems(final Spannable[] newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Indexes the array directly, so it needs items to be non-null and position to be within its
     * length.
     */
    public Object getItem(final int position) {
        return items[position];
    }

    public long getItemId(final int position) {
        return 0;
    }

    public View getView(final int position, View view, final ViewGroup parent) {
        if (view == null) {
            final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.item_show_search, null);
        }

        // A new holder and a fresh preferences lookup are made on each call and stored in fields.
        holder = new SearchItemHolder(this, view);

        holder.text.setVisibility(View.VISIBLE);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        holder.text.setTypeface(typeface);

        // The default size is one third of the way from the minimum to the maximum dimension, in
        // pixels: with 12 and 30 it is 12 + 18 / 3 = 18.
        final float defaultFontSize = context.getResources().getDimension(R.dimen.font_size_min) + (context.getResources().getDimension(R.dimen.font_size_max) - context.getResources().getDimension(R.dimen.font_size_min)) / 3f;
        // The font_size preference is stored as a string of pixels and parsed. The computed default
        // is used when the preference is absent.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(preferences.getString("font_size", String.valueOf(defaultFontSize))));

        holder.text.setText(items[position]);

        return view;
    }
}
