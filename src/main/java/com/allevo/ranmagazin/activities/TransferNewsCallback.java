package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TransferNewsCallback implements Callback<List<TransferNews>>
{
	final TransferNewsActivity activity;

	final boolean flag;

	TransferNewsCallback(TransferNewsActivity activity, boolean flag)
	{
		this.activity = activity;
		this.flag = flag;
	};

	/**
	 * Gets called on successful API results. Stores the rumors and shows them
	 * if requested.
	 */
	@Override
	public void success(List<TransferNews> news, Response response)
	{
		activity.setTransferRumors(news);

		// flag decides whether the rumors are shown right away or only stored.
		if (flag)
		{
			activity.transferLoader.showRumors();
		}
	}

	/**
	 * Gets called on unsuccessful API requests. Logs the error.
	 */
	@Override
	public void failure(RetrofitError error)
	{
		// getResponse() is null for errors without an HTTP response, such as network failures. The
		// resulting NullPointerException is logged instead.
		try
		{
			Logger.logWarn("RAN_MAGAZIN", error.getResponse().getStatus() + " Error occurred: " + error.getMessage());
		}
		catch (NullPointerException e)
		{
			Logger.logException("TransferNewsActivity", e);
		}
	}
}
