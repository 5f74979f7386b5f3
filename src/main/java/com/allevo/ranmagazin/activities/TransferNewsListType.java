/*
 * Gson type token that captures List<TransferNews>, so getType() returns the full generic list
 * type for deserialization.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.TransferNews;

import java.util.List;

class TransferNewsListType extends com.google.gson.reflect.TypeToken<List<TransferNews>>
{
	final TransferNewsActivity activity;

	TransferNewsListType(TransferNewsActivity activity)
	{
		this.activity = activity;
	}
};
