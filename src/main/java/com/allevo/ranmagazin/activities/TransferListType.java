/*
 * Gson type token that captures List<Transfer>, so getType() returns the full generic list type
 * for deserialization.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.Transfer;

import java.util.List;

class TransferListType extends com.google.gson.reflect.TypeToken<List<Transfer>>
{
	final TransferNewsActivity activity;

	TransferListType(TransferNewsActivity activity)
	{
		this.activity = activity;
	}
};
