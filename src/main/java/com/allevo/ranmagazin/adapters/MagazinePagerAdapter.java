package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allevo.ranmagazin.teams.FeedFragment;

/**
 * A fresh FeedFragment is made on every call to getItem, and no fragment is cached here.
 */
public class MagazinePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public MagazinePagerAdapter(final android.support.v4.app.FragmentManager fm, final Context context) {
        super(fm);
    }

    /**
     * Creates the feed fragment for the given position; page positions start at 1.
     */
    @Override
    public Fragment getItem(final int position) {
        final Fragment f = new FeedFragment();
        final Bundle b = new Bundle();
        // The stored value is one-based: position 0 stores 1, and position 3 stores 4.
        b.putInt("page_position", position+1);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
