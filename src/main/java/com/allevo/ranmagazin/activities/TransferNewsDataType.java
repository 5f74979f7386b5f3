package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.TransferNewsData;

/**
 * Carries TransferNewsData as its generic argument, used when reading transfers.json.
 */
class TransferNewsDataType extends com.google.a.c.a_2<TransferNewsData>
{
	final FeedTransferNewsCallback outer;

	TransferNewsDataType(FeedTransferNewsCallback outer)
	{
		this.outer = outer;
	}
};
