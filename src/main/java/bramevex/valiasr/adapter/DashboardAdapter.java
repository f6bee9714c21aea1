/*
 * Feeds a list of dashboard rows from a cursor, labelling each row with the trimmed text of cursor
 * column 2 in a bold asset font. When flag 1 of AppSettings is on, one extra last row, labelled
 * with the search string, is appended.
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

public class DashboardAdapter extends BaseAdapter {
	Context context;
	Cursor cursor;
	Typeface typeface;
	AppSettings settings;
	String fontFileName="BZarBd.ttf";
	public DashboardAdapter(Context context,Cursor cursor){
		this.context=context;
		this.cursor=cursor;	
		settings =new AppSettings(this.context);
        typeface = Typeface.createFromAsset(this.context.getAssets(), "font/"+fontFileName);
		}
	@Override
	public int getCount() {
		// The extra search row is counted only when flag 1 is on, so a 5-row cursor gives 6 rows.
		return settings.isSetting1Enabled()?cursor.getCount()+1:cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService
            	      (Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_dashboard, null);
        }
		
		DashboardViewHolder item = new DashboardViewHolder(this, convertView);
		item.label.setTypeface(typeface);
		// The last position is the search row only when that row exists. Otherwise the cursor is
		// moved to the position and read.
		if(position==getCount()-1 && settings.isSetting1Enabled())
			item.label.setText(context.getString(R.string.search));
		else{
			cursor.moveToPosition(position);
			item.label.setText(cursor.getString(2).trim());
		}
		
	return convertView;
	}
	
}
