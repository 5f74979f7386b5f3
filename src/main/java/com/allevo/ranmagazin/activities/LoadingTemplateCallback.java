/*
 * Template step of startup loading. APICallback's untyped results are cast to a template list and
 * passed to the typed handlers. Success stores the templates, advances progress and loads the
 * database. Failure uses a local list if one was passed, and otherwise ends loading.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.api.APICallback;
import com.allevo.fivecms.models.Template;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class LoadingTemplateCallback implements APICallback
{
	final LoadingActivity activity;

	LoadingTemplateCallback(LoadingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void failure(Object result, RetrofitError error)
	{
		onTemplatesFailure((List<Template>) result, error);
	}

	@Override
	public void success(Object result, Response response)
	{
		onTemplatesSuccess((List<Template>) result, response);
	}

	public void onTemplatesSuccess(List<Template> result, Response response)
	{
		activity.app.setTemplates(result);

		activity.advanceProgress();
		activity.loadDatabase();
	}

	public void onTemplatesFailure(List<Template> result, RetrofitError error)
	{
		if (error.getMessage() != null)
			Logger.logWarn("RAN_MAGAZIN", "Error loading templates from server: " + error.getMessage());

		// A non-null result on failure is a local template list. Loading continues with it, but
		// unlike the success path the progress is not advanced.
		if (result != null)
		{
			activity.app.setTemplates(result);
			Logger.logWarn("RAN_MAGAZIN", "Loaded local templates.");

			activity.loadDatabase();
		}
		else
		{
			activity.onLoadingComplete();
		}
	}

}
