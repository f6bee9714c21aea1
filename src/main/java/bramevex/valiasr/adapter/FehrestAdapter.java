package bramevex.valiasr.adapter;

import android.content.Context;
import android.database.Cursor;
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

import bramevex.valiasr.FehrestMEIActivity;
import bramevex.valiasr.R;

/**
 * Cursor-backed list adapter. Column 2 is the row text and column 4 an optional image name.
 */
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
        new FehrestMEIActivity();
        fehrestTitle = FehrestMEIActivity.title;

        // If any row has a non-empty column 4, image slots are shown for every row.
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

        // hasImages is only ever set to true and never cleared, so it stays on after any cursor
        // that had images.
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
        cursor.moveToPosition(position);
        // A new holder is built on every call, so the view lookup runs each time.
        FehrestItemHolder holder = new FehrestItemHolder(this, view);

        holder.text.setTypeface(typeface);
        final Spannable span = new SpannableString(cursor.getString(2).trim());
        // The match is searched in the untrimmed text while the span holds the trimmed text. The
        // highlight length is that of the raw searchText.
        final int startIndex = cursor.getString(2).indexOf(AppSettings.normalizeArabic(searchText));
        final int endIndex = startIndex + searchText.length();
        // 0xff0000ff is opaque blue.
        span.setSpan(new ForegroundColorSpan(0xff0000ff), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasImages) {
            holder.image.setVisibility(View.VISIBLE);
            holder.text.setGravity(Gravity.RIGHT);
            if (!cursor.getString(4).trim().equals("")) {
                try {
                    // The asset name is items/item_pic_ followed by the trimmed column 4 value.
                    final Drawable drawable = Drawable.createFromStream(context.getAssets().open("items/item_pic_" + cursor.getString(4).trim()), null);
                    holder.image.setBackgroundDrawable(drawable);
                } catch (IOException e1) {
                    System.out.println("Error for image loading with name");
                }
            } else {
                // Rows with an empty column 4 get the default picture.
                holder.image.setBackgroundResource(R.drawable.item_image_default);
            }
        }

        holder.text.setText(span);
        return view;
    }
}
