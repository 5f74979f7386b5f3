/*
 * Retrofit callback for a transfer news detail request started by TransferNewsClickListener. On
 * success it builds a URI with scheme "widget", TransferNewsDetailsFragment's canonical name as
 * authority, and title, HTML text and abstract as query parameters. The adapter's context, cast to
 * TransferNewsActivity, then opens that URI. On failure it posts a no-connection alert to the UI
 * thread.
 */
package com.allevo.ranmagazin.adapters;

import android.net.Uri;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TransferNewsActivity;
import com.allevo.ranmagazin.data.models.TransferNewsDetails;
import com.allevo.ranmagazin.teams.TransferNewsDetailsFragment;
import com.allevo.ranmagazin.util.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TransferNewsCallback implements Callback {
    final TransferNewsClickListener holder;

    TransferNewsCallback(TransferNewsClickListener holder) {
        this.holder = holder;
    }

    public void success(Object anObject, Response response) {
        // The cast assumes the request was declared to return TransferNewsDetails; any other body
        // type throws here.
        showDetails((TransferNewsDetails) anObject, response);
    }

    public void showDetails(TransferNewsDetails details, Response response) {
        Logger.logWarn("onClick successFull", "");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        String name = TransferNewsDetailsFragment.class.getCanonicalName();
        builder.authority(name);
        builder.appendQueryParameter("title", details.getTeaser().getTitle());
        // The teaser image is prepended as an HTML img tag so it shows above the text; its URL
        // again depends on the tablet flag.
        builder.appendQueryParameter("text", "<img src=\"" + details.getTeaser().getImageUrl(((DrawerBaseActivity) holder.adapter.context).isTablet()) + "\">" + details.getText());
        builder.appendQueryParameter("abstract", details.getAbstract());
        ((TransferNewsActivity) holder.adapter.context).openUri(builder.build());
    }

    public void failure(RetrofitError retrofitError) {
        // The error is only logged; the user sees the alert posted next.
        Logger.logWarn("onClick failedRetrofit", retrofitError.toString());
        ((TransferNewsActivity) holder.adapter.context).runOnUiThread(new NoConnectionRunnable(this));
    }
}
