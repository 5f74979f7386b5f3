/*
 * Picasso transformation that rounds the image's corners. Unless amount is -1, it then draws the
 * image as a donut through ImageHelper, using the scale converted by dpToPx and the enabled flags.
 * Each replaced bitmap is recycled, so only the returned one stays alive.
 */
package com.allevo.ranmagazin.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

final class DonutTransformation implements Transformation {

    final float amount;
    final Context context;
    final float scale;
    final Boolean[] enabledFlags;

    DonutTransformation(float amount, Context context, float scale, Boolean[] enabledFlags) {
        this.amount = amount;
        this.context = context;
        this.scale = scale;
        this.enabledFlags = enabledFlags;
    }

    @Override public Bitmap transform(Bitmap source) {
        Bitmap roundImage = ImageHelper.roundCorners(source);
        source.recycle();
        source = roundImage;

        // An amount of -1 returns the rounded image without the donut step.
        if(this.amount != -1) {
            Bitmap output = ImageHelper.createDonutImage(this.context, (int) ImageHelper.dpToPx(this.scale, this.context), source, this.amount, enabledFlags);
            source.recycle();

            return output;
        }

        return source;
    }

    /**
     * Differs with amount, scale and flags, so the image cache keeps each donut apart.
     */
    @Override public String key() {
        return "donut(" + amount + "," + scale + "," + Arrays.toString(enabledFlags) + ")";
    }
}
