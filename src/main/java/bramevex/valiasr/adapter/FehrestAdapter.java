/*
 * Shows each row of a database cursor as a list item: column 2 as text in a bundled font, with the
 * current search text colored blue, and column 4 naming a picture in the assets. A scan over all
 * rows sets hasImages when any row names a picture. Then every row shows its image view, with a
 * default picture where none is named; otherwise all image views are hidden. changeCursorHighlight
 * swaps the cursor and the search text and redoes the scan. Both the scan and getView move the
 * shared cursor, so its position changes on every scan and every drawn row.
 */
package bramevex.valiasr.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.IOException;
import java.io.InputStream;

import bramevex.valiasr.FehrestMEIActivity;
import bramevex.valiasr.R;

public class FehrestAdapter extends BaseAdapter {
    Context context;
    Cursor cursor;
    Typeface typeface;
    String fehrestTitle;
    String fontFileName;
    String searchText = "";
    boolean hasImages = false;

    public FehrestAdapter(final Context context, final Cursor cursor) {
        super();
        this.context = context;
        this.cursor = cursor;
        fehrestTitle = FehrestMEIActivity.title;

        // Column 4 is not trimmed here, so a value of only spaces sets hasImages, unlike the
        // rescan in changeCursorHighlight.
        for (int i = 0; i < this.cursor.getCount(); i++) {
            this.cursor.moveToPosition(i);
            if (this.cursor.getString(4) != null && !this.cursor.getString(4).equals("")) {
                hasImages = true;
                break;
            }
        }
        fontFileName = "BNazanin.ttf";
        typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + fontFileName);
    }

    public void changeCursor(final Cursor cur) {
        changeCursorHighlight(cur, "");
    }

    public void changeCursorHighlight(final Cursor cur, final String highlightText) {
        if (cursor != null) {
            cursor = cur;
        }
        searchText = highlightText;

        // hasImages is worked out anew for the new cursor.
        hasImages = false;
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            if (cursor.getString(4) != null && !cursor.getString(4).trim().equals("")) {
                hasImages = true;
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return cursor.getCount();
    }

    /**
     * Rows are read through the cursor, so no item object or id is given: null and 0 are returned
     * for all positions.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View view, final ViewGroup parent) {
        if (view == null) {
            final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.item_fehrest, null);
        }
        // Columns are read from the current row, so the cursor must be moved to this position
        // first.
        cursor.moveToPosition(position);
        FehrestItemHolder holder = new FehrestItemHolder(this, view);

        holder.text.setTypeface(typeface);
        final Spannable span = new SpannableString(cursor.getString(2).trim());
        // The match is searched in the trimmed text that the span holds. The highlight length is
        // that of the raw searchText; a row without the match gets no highlight.
        final int startIndex = span.toString().indexOf(AppSettings.normalizeArabic(searchText));
        // For example, searchText "ab" found at index 3 colors characters 3 and 4, since the end
        // is exclusive.
        final int endIndex = startIndex + searchText.length();
        if (startIndex > -1)
            span.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasImages) {
            holder.image.setVisibility(View.VISIBLE);
            // With the image view shown, the text is aligned to the right.
            holder.text.setGravity(Gravity.RIGHT);
            if (cursor.getString(4) != null && !cursor.getString(4).trim().equals("")) {
                try {
                    // The asset name is built from the trimmed column 4: a value "12.png" opens
                    // "items/item_pic_12.png".
                    final InputStream stream = context.getAssets().open("items/item_pic_" + cursor.getString(4).trim());
                    final Drawable drawable = Drawable.createFromStream(stream, null);
                    stream.close();
                    holder.image.setBackgroundDrawable(drawable);
                } catch (IOException e1) {
                    // On failure the recycled view keeps whatever background it had before.
                    System.out.println("Error for image loading with name");
                }
            } else {
                // Rows with a null or empty column 4 get the default picture.
                holder.image.setBackgroundResource(R.drawable.item_image_default);
            }
        } else {
            holder.image.setVisibility(View.GONE);
        }

        holder.text.setText(span);
        return view;
    }
}
