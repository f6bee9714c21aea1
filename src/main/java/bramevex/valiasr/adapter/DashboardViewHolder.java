/*
 * Holds the label view found by id in one inflated dashboard row, together with the adapter that
 * made it.
 */
package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.TextView;

import bramevex.valiasr.R;

public class DashboardViewHolder {
	final DashboardAdapter owner;
    TextView label;

    public DashboardViewHolder(DashboardAdapter owner, View view) {
        this.owner = owner;
        label = view.findViewById(R.id.item_dashboard_img);
    }
}
