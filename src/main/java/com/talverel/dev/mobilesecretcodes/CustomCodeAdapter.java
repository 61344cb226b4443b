/*
 * Binds MobileCode items to list rows. getView reuses the recycled row when the list passes one
 * and inflates the layout only when it does not, then fills two text views from the item at that
 * position.
 */
package com.talverel.dev.mobilesecretcodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of one brand's codes: each row, of the given layout, shows the code and its description.
 */
public class CustomCodeAdapter extends ArrayAdapter<MobileCode>
{
	/**
	 * The row layout id that getView inflates. It must contain txt_number and txt_number_quotes,
	 * or findViewById gives null and setText throws.
	 */
	int layout;

	public CustomCodeAdapter(Context context, int layout, ArrayList<MobileCode> codes)
	{
		super(context, layout, codes);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		if (row == null)
		{
			// attachToRoot is false because the ListView adds the row itself; an AdapterView
			// throws if inflate tries to attach the row.
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		MobileCode code = getItem(position);
		((TextView) row.findViewById(R.id.txt_number)).setText(code.getNumber());
		((TextView) row.findViewById(R.id.txt_number_quotes)).setText(code.getNumber_quotes());
		return row;
	}
}
