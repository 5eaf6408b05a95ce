/*
 * Shows a list of strings as grid cells, one text view per entry. The entry "si" fills the cell
 * with R.color.red, "no" fills it with R.color.grey2, and any other entry is shown as the cell's
 * text. getItem returns null and getItemId returns 0, so only the position identifies a cell.
 */
package a35.babers.com.project35;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter{
	private ArrayList<String> tabValue = new ArrayList<String>();
	private Context context;
	
	
	/**
	 * Keeps the caller's list, not a copy, so its size and entries at draw time decide the grid.
	 */
	public GridAdapter(Context context, ArrayList tabValue)
	{
		this.context = context;
		this.tabValue = tabValue;
	}

	@Override
	public int getCount() {
		
		return tabValue.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;
		
		// A new view is inflated only when there is none to recycle. Either way the cell is bound
		// to this position, clearing what an earlier position drew.
		if(convertView == null)
		{
			gridView = inflater.inflate(R.layout.grid_item, null);
		}
		else
		{
			gridView = convertView;
		}

		TextView casella = gridView.findViewById(R.id.grid_item_text);
		casella.setBackgroundResource(0);
		casella.setText("");

		// A null entry throws NullPointerException at this switch, so every entry must be
		// non-null.
		switch (tabValue.get(position)) {
			case "si":
				casella.setBackgroundResource(R.color.red);
				break;

			case "no":
				casella.setBackgroundResource(R.color.grey2);
				break;

			default:
				casella.setText(tabValue.get(position));
				break;
		}
		
		return gridView;
	}	
}
