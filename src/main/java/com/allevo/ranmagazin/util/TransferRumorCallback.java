/*
 * Turns the transfer-rumor details returned by the Retrofit request into a widget URI for
 * TransferNewsDetailsFragment and passes it to the NavigationCallback. A failed request is
 * reported as an unresolvable link.
 */
package com.allevo.ranmagazin.util;

import android.content.Context;
import android.net.Uri;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.TransferNewsDetails;
import com.allevo.ranmagazin.teams.TransferNewsDetailsFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class TransferRumorCallback implements Callback {
    final Context context;
    final NavigationCallback callback;

    TransferRumorCallback(Context context, NavigationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void success(Object object, Response response) {
      TransferNewsDetails transferNewsDetails = (TransferNewsDetails) object;
      buildWidgetUri(transferNewsDetails, response);
    }

    public void buildWidgetUri(TransferNewsDetails transferNewsDetails, Response response) {
      Logger.logWarn("onClick successFull", "");
      Uri.Builder widgetUriBuilder = new Uri.Builder();
      widgetUriBuilder.scheme("widget");
      widgetUriBuilder.authority( TransferNewsDetailsFragment.class.getCanonicalName() );
      widgetUriBuilder.appendQueryParameter( "title", transferNewsDetails.getTeaser().getTitle() );
      // The context must be a DrawerBaseActivity here, and its isTablet result is passed to
      // getImageUrl. The resulting image tag is put in front of the body text.
      String imageTag = "<img src=\"" + transferNewsDetails.getTeaser().getImageUrl( ( ( DrawerBaseActivity ) context ).isTablet() ) + "\">";
      widgetUriBuilder.appendQueryParameter( "text", imageTag + transferNewsDetails.getText() );
      widgetUriBuilder.appendQueryParameter( "abstract", transferNewsDetails.getAbstract() );
      callback.onUriSelected( widgetUriBuilder.build());
    }

    @Override
    public void failure( RetrofitError error ) {
      callback.onPurchaseRequested( false );
    }
  }
