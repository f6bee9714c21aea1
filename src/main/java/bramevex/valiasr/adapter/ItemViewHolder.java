/*
 * Finds, by id in one inflated text row, the scroll view, text view and image view that
 * FormattedTextAdapter shows, hides and scrolls.
 */
package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import bramevex.valiasr.R;

public class ItemViewHolder {
	final FormattedTextAdapter owner;
	TextView textView;
	ScrollView scrollView;
    ImageView imageView;
    public ItemViewHolder(FormattedTextAdapter owner, View item) {
        this.owner = owner;
        scrollView= item.findViewById(R.id.scroll_item_text);
        textView = item.findViewById(R.id.item_text);
        imageView=item.findViewById(R.id.image_text);
    }
}
