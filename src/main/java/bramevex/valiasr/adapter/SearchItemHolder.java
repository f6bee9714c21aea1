/*
 * Holds the one text view of a search result row, found by id in the row view, with the adapter
 * that made it.
 */
package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.TextView;

import bramevex.valiasr.R;

public class SearchItemHolder {
    final SearchAdapter adapter;
    TextView text;

    public SearchItemHolder(final SearchAdapter adapter, final View view) {
        super();
        this.adapter = adapter;
        text = view.findViewById(R.id.item_search);
    }
}
