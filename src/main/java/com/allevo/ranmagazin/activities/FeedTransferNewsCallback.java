/*
 * Handles the transfer-news request for the feed. Success stores the list on the app object.
 * Failure logs the message and reads transfers.json from the app's files directory instead.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FeedTransferNewsCallback implements Callback<List<TransferNews>>
{
	final FeedActivity activity;

	FeedTransferNewsCallback(FeedActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void failure(RetrofitError error)
	{
		// A RetrofitError may carry no message, so the warning is logged only when one exists.
		if (error.getMessage() != null)
		{
			Logger.logWarn("RAN_MAGAZIN", "Error loading transfers from server: " + error.getMessage());
		}

		// fall back to the locally stored transfers
		activity.loadNewsFromFile(activity.context.getFilesDir() + "/transfers.json", new TransferNewsDataType(this).getType());
		// Called on both the success and failure paths, so the transfer load runs whether the news
		// came from the server or from the file.
		activity.loadTransfers(true);
	}

	@Override
	public void success(List<TransferNews> result, Response response)
	{
		activity.app.setTransferNews(result);
		activity.loadTransfers(true);
	}
}
