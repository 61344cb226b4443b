/*
 * Shows brand names as plain rows. With no field id passed, ArrayAdapter needs company_list_item's
 * root to be the TextView itself.
 */
package com.talverel.dev.mobilesecretcodes;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Adapter of the brand list: one row per name, in the given order.
 */
public class CustomCompanyListAdapter extends ArrayAdapter<String>
{
	public CustomCompanyListAdapter(Context context, String[] itemname)
	{
		super(context, R.layout.company_list_item, itemname);
	}
}
