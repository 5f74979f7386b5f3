/*
 * Retrofit callback for a transfer-news details request. On success it builds a widget URI: its
 * authority is the details fragment's canonical class name, and its query carries the title, an
 * HTML text and the abstract. The feed activity then opens that URI. On failure it logs the error
 * and posts a no-connection dialog to the UI thread. The adapter's context must be castable to
 * both DrawerBaseActivity and FeedActivity, or the casts throw ClassCastException.
 */
package com.allevo.ranmagazin.adapters;

import android.net.Uri;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.FeedActivity;
import com.allevo.ranmagazin.data.models.TransferNewsDetails;
import com.allevo.ranmagazin.teams.TransferNewsDetailsFragment;
import com.allevo.ranmagazin.util.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FeedTransferDetailsCallback implements Callback<TransferNewsDetails> {
    final FeedAdapter controller;

    FeedTransferDetailsCallback(FeedAdapter controllerIn) {
        this.controller = controllerIn;
    }

    @Override
    public void success(TransferNewsDetails transferNewsDetails, Response response) {
        launchNewsWidget(transferNewsDetails, response);
    }

    public void launchNewsWidget(TransferNewsDetails transferNewsDetails, Response response) {
        // The tablet flag decides which teaser image URL size is requested.
        final boolean isTablet = ((DrawerBaseActivity) controller.context).isTablet();
        String imageUrl = transferNewsDetails.getTeaser().getImageUrl(isTablet);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        builder.authority(TransferNewsDetailsFragment.class.getCanonicalName());
        builder.appendQueryParameter("title", transferNewsDetails.getTeaser().getTitle());
        // The teaser image is prepended as an HTML img tag so the body shows the image above the
        // article text; appendQueryParameter encodes the quotes and angle brackets.
        builder.appendQueryParameter("text", "<img src=\"" + imageUrl + "\">" + transferNewsDetails.getText());
        builder.appendQueryParameter("abstract", transferNewsDetails.getAbstract());
        ((FeedActivity)controller.context).openUri(builder.build());
    }

    @Override
    public void failure(RetrofitError error) {
        // runOnUiThread makes sure the dialog is built and shown on the main thread, whichever
        // thread delivers the failure.
        Logger.logException("RAN_MAGAZIN", error);
        ((FeedActivity) controller.context).runOnUiThread(new FeedNoConnectionRunnable(this));
    }

}
