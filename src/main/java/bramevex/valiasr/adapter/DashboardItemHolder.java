/*
 * Keeps the TextView found in one inflated dashboard grid item, along with the
 * DashboardGridAdapter that built the holder.
 */
package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.TextView;

import bramevex.valiasr.R;

public class DashboardItemHolder {

    TextView label;

    final DashboardGridAdapter adapter;

    public DashboardItemHolder(DashboardGridAdapter adapter,View v)
    {
        this.adapter = adapter;
        label = v.findViewById(R.id.item_dashboard2_img);

    }
}
