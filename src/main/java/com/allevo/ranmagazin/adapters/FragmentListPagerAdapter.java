package com.allevo.ranmagazin.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	private List<Fragment> fragments;

	public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	// returns the fragment for a position, passing its 1-based page position as argument
	@Override
	public Fragment getItem(int pos) {
		Bundle bundle = new Bundle();
		// Positions are 0-based, but the argument is 1-based, e.g. pos 0 stores 1.
		bundle.putInt("page_position", pos + 1);
		fragments.get(pos).setArguments(bundle);
		// The same fragment instance from the list is returned for a position on every call.
		return fragments.get(pos);
	}

	// number of pages
	@Override
	public int getCount() {
		return fragments.size();
	}

}
