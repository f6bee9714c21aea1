/*
 * Shows one row per record of a database Cursor. Each row's TextView gets the trimmed text of
 * column 2, drawn in the BZar font loaded from assets. The cursor is held, not copied, so getCount
 * and getView read its live state and it has to remain open while the list is on screen.
 */
package bramevex.valiasr.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bramevex.valiasr.R;

public class LibraryAdapter extends BaseAdapter {

    Context context;
    Cursor cursor;
    AppSettings helper;
    public LibraryAdapter(Context context, Cursor cursor) {

        this.context = context;
        this.cursor = cursor;
        this.helper = new AppSettings(context);
    }

    @Override
    public int getCount()
    {
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.library_items, null);
        }
        LibraryViewHolder holder = new LibraryViewHolder(this,view);
        // The font is loaded again from assets on every getView call.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/BZar.ttf");

        // The cursor is shared by all rows, so it must be moved to this row before reading;
        // otherwise it stays wherever the previous call left it.
        cursor.moveToPosition(position);

        String title = cursor.getString(2).trim();

        holder.title.setTypeface(typeface);
        holder.title.setText(title);



        return view;
    }
}
