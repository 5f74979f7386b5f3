package com.allevo.ranmagazin.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allevo.ranmagazin.teams.ImprintFragment;

public class StoryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public StoryPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	// creates a new fragment for a position, passing the position as argument
	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = new ImprintFragment();
		Bundle bundle = new Bundle();
		// Unlike FragmentListPagerAdapter, the position is stored 0-based here.
		bundle.putInt("page_position", pos);
		fragment.setArguments(bundle);
		return fragment;
	}

	// number of pages
	@Override
	public int getCount() {
		// Always three pages.
		return 3;
	}

}
