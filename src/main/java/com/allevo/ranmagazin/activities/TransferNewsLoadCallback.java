/*
 * Delivers transfers to TransferNewsActivity. A non-empty list is sorted with
 * Transfer.MostRecentComparator and stored. When the device is offline, an error or an unflagged
 * load marks loading as failed, increments loadCount, releases resources and rebuilds the pager.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

import java.util.Collections;
import java.util.List;

class TransferNewsLoadCallback implements ListDataCallback<Transfer>
{
	final TransferNewsActivity activity;

	final boolean flag;

	TransferNewsLoadCallback(TransferNewsActivity activity, boolean flag)
	{
		this.activity = activity;
		this.flag = flag;
	};

	@Override
	public void onProgress(float progress)
	{}

	@Override
	public void onError(DataException e)
	{
		// An error that arrives while the device is online is ignored here.
		if (!AppUtils.isOnline(activity.context))
		{
			activity.loadFailed = true;
			activity.loadCount++;
			activity.releaseResources();
			activity.setupPager();
		}
	}

	@Override
	public void onLoaded(List<Transfer> list)
	{
		// An empty list leaves any transfers stored earlier untouched.
		if (list.size() > 0)
		{
			Collections.sort(list, new Transfer.MostRecentComparator());
			activity.setTransfers(list);
		}

		if (!flag && !AppUtils.isOnline(activity.context))
		{
			activity.loadFailed = true;
			activity.loadCount++;
			activity.releaseResources();
			activity.setupPager();
		}
		// A flagged load instead tells the all-transfers fragment to show the transfers, whether
		// or not the device is online.
		if (flag)
		{
			activity.pageFragment.showTransfers();
		}
	}
}
