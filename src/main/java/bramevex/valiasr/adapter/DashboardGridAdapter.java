/*
 * Provides the same rows as DashboardAdapter for a grid: cursor column 2 trimmed as each label, a
 * bold asset font, and one extra last search row when flag 1 of AppSettings is on. Only the row
 * layout and the holder class differ.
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

public class DashboardGridAdapter extends BaseAdapter {
	Context context;
	Cursor cursor;
	Typeface typeface;
	AppSettings settings;
	String fontFileName="BZarBd.ttf";
	public DashboardGridAdapter(Context context,Cursor cursor){
		this.context=context;
		this.cursor=cursor;	
		settings =new AppSettings(this.context);
        typeface = Typeface.createFromAsset(this.context.getAssets(), "font/"+fontFileName);
		}
	@Override
	public int getCount() {
		return settings.isSetting1Enabled()?cursor.getCount()+1:cursor.getCount();
	}

	/**
	 * Rows expose no item object or id, so callers work from positions alone.
	 */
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
            convertView = vi.inflate(R.layout.item_dashboard2, null);
        }
		
		DashboardItemHolder item = new DashboardItemHolder(this, convertView);
		item.label.setTypeface(typeface);
		// With flag 1 on, position getCount()-1 equals the cursor's row count, one past its last
		// row, so that row is labelled instead of read.
		if(position==getCount()-1 && settings.isSetting1Enabled()){
			item.label.setText(context.getString(R.string.search));
		}else{
			cursor.moveToPosition(position);
			item.label.setText(cursor.getString(2).trim());
		}
		
	return convertView;
	}
	
}
