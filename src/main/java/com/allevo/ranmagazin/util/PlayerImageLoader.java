/*
 * Picasso callback that acts as a fallback. When the load it is attached to fails, onError
 * requests the player's photo from a signed backend url into the same ImageView, showing a
 * portrait placeholder meanwhile and applying the donut transformation. PngSaveCallback then saves
 * the result to cacheFilePath, and a successful first load needs nothing more.
 */
package com.allevo.ranmagazin.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.allevo.fivecms.util.RequestSigner;

final class PlayerImageLoader implements com.squareup.picasso.Callback {

    final Context context;
    final String playerId;
    final Integer size;
    final boolean rounded;
    final float radius;
    final Boolean[] flags;
    final ImageView imageView;
    final String cacheFilePath;

    PlayerImageLoader(Context context, String playerId, Integer size, boolean rounded, float radius, Boolean[] flags, ImageView imageView, String cacheFilePath) {
        this.context = context;
        this.playerId = playerId;
        this.size = size;
        this.rounded = rounded;
        this.radius = radius;
        this.flags = flags;
        this.imageView = imageView;
        this.cacheFilePath = cacheFilePath;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        String url = AppConfig.backendUrl() + "/private-request/media/players/"+this.playerId+".jpg";
        url = RequestSigner.signUrl(url, this.context);

        // The same rounded dpToPx value of size serves the placeholder and both resize sides, so
        // the image is square, with centerCrop trimming the overflow. Radius and flags pass on to
        // the donut transformation.
        com.squareup.picasso.Picasso.with(this.context)
                .load(url)
                .placeholder(new BitmapDrawable(this.context.getResources(), ImageHelper.loadPortraitPlaceholder(this.context, Math.round(ImageHelper.dpToPx(this.size, this.context)), this.rounded)))
                .resize(Math.round(ImageHelper.dpToPx(this.size, this.context)), Math.round(ImageHelper.dpToPx(this.size, this.context)))
                .centerCrop()
                .transform(ImageHelper.createDonutTransformation(this.context, this.radius, this.size, this.flags))
                .into(this.imageView, new PngSaveCallback(this));
    }
}
