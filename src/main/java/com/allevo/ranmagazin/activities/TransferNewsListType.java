package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.TransferNews;

import java.util.List;

/**
 * Carries List<TransferNews> as its generic argument.
 */
class TransferNewsListType extends com.google.a.c.a_2<List<TransferNews>>
{
	final TransferNewsActivity activity;

	TransferNewsListType(TransferNewsActivity activity)
	{
		this.activity = activity;
	}
};
