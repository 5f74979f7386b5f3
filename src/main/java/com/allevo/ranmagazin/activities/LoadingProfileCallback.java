/*
 * Player-profile step of the startup chain. The profiles are not used here. Both success and error
 * move on to loadFeedData, so a failed profile load does not stop startup.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;

import java.util.List;

class LoadingProfileCallback implements ListDataCallback<PlayerProfile>
{
	final LoadingActivity activity;

	LoadingProfileCallback(LoadingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgress(float progress)
	{}

	@Override
	public void onLoaded(List<PlayerProfile> profiles)
	{
		activity.loadFeedData();
	}

	@Override
	public void onError(DataException e)
	{
		activity.loadFeedData();
	}
}
