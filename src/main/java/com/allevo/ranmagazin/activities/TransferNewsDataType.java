/*
 * Gson type token that captures TransferNewsData; FeedTransferNewsCallback uses it to parse
 * transfers.json.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.TransferNewsData;

class TransferNewsDataType extends com.google.gson.reflect.TypeToken<TransferNewsData>
{
	final FeedTransferNewsCallback callback;

	TransferNewsDataType(FeedTransferNewsCallback callback)
	{
		this.callback = callback;
	}
};
