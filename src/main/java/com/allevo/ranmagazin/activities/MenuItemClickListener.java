/*
 * Drawer menu click handler that passes the tapped row's position straight to
 * DrawerBaseActivity.navigateTo, ignoring the view and the row id.
 */
package com.allevo.ranmagazin.activities;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final DrawerBaseActivity adapterActivity;

	MenuItemClickListener(DrawerBaseActivity activity)
	{
		this.adapterActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		adapterActivity.navigateTo(position);
	}
};
