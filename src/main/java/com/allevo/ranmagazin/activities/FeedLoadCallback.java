/*
 * Builds FeedActivity's paged UI once the feed has loaded. It sets up the action bar, then a
 * MagazinePagerAdapter on the pager, then the tabs, then the page-to-tab listener, and finally
 * shows the today button.
 */
package com.allevo.ranmagazin.activities;

import android.view.View;

import com.allevo.ranmagazin.adapters.MagazinePagerAdapter;
import com.allevo.ranmagazin.data.FeedCallback;

class FeedLoadCallback implements FeedCallback
{
	final FeedActivity activity;

	FeedLoadCallback(FeedActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFeedLoaded()
	{
		activity.setupActionBar();
		// populate
		activity.feedAdapter = new MagazinePagerAdapter(activity.getSupportFragmentManager(), activity.context);
		activity.pager.setAdapter(activity.feedAdapter);
		activity.setupTabs();
		activity.disableEmbeddedTabs(activity.actionBar);
		// FeedPageListener keeps the selected action-bar tab in step with the page the user swipes
		// to.
		activity.pager.setOnPageChangeListener(new FeedPageListener(this));
		activity.todayButton.setVisibility(View.VISIBLE);

	}
};
