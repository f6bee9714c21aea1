/*
 * Holds the text and image views of one list row, found by id in the given row view, along with
 * the adapter that made it.
 */
package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bramevex.valiasr.R;

/**
 * Looks up the row's text and image views.
 */
public class FehrestItemHolder {
    final FehrestAdapter adapter;
    TextView text;
    ImageView image;

    public FehrestItemHolder(final FehrestAdapter adapter, final View view) {
        super();
        this.adapter = adapter;
        text = view.findViewById(R.id.fehrest_list_text);
        image = view.findViewById(R.id.fehrest_list_image);
    }
}
