/*
 * Supplies TransferNewsActivity's pages, with the page count equal to the number of subpage
 * titles. Position 0 is the rumors fragment and position 1 the all-transfers fragment, each
 * created once and kept on the activity. Every call also sets currentFragment to the fragment it
 * returns.
 */
package com.allevo.ranmagazin.activities;

import android.support.v4.app.Fragment;

import com.allevo.ranmagazin.teams.RumorsFragment;
import com.allevo.ranmagazin.teams.AllTransfersFragment;

public class TransferNewsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
{
	final TransferNewsActivity activity;

	public TransferNewsPagerAdapter(TransferNewsActivity activity, android.support.v4.app.FragmentManager fm)
	{
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return this.activity.subpageTitles.length;
	}

	@Override
	public Fragment getItem(int position)
	{
		switch (position)
		{
			case 0:
			{
				// Reusing the stored instance keeps the fragment that TransferNewsCallback later
				// calls showRumors on.
				if (this.activity.transferLoader == null)
				{
					this.activity.transferLoader = new RumorsFragment();
				}
				this.activity.currentFragment = this.activity.transferLoader;
			}
				break;
			case 1:
			{
				if (this.activity.pageFragment == null)
				{
					this.activity.pageFragment = new AllTransfersFragment();
				}

				this.activity.currentFragment = this.activity.pageFragment;
			}
				break;

			// Any position past 1, if subpageTitles has more than two entries, gets a new
			// RumorsFragment on every call, and it is not stored in transferLoader.
			default:
			{
				this.activity.currentFragment = new RumorsFragment();
			}
				break;
		}
		return this.activity.currentFragment;
	}
}
