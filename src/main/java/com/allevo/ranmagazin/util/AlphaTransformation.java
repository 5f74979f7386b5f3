/*
 * Picasso transformation that masks the image with ImageHelper's alpha mask and draws the result
 * into a new bitmap of the source's size and config, shifted 200 pixels left and up.
 */
package com.allevo.ranmagazin.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.squareup.picasso.Transformation;

final class AlphaTransformation implements Transformation {


    @Override public Bitmap transform(Bitmap source) {
        Bitmap output = ImageHelper.applyAlphaMask(source, 20);
        Bitmap workingBitmap = Bitmap.createBitmap(source.getWidth(),source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(workingBitmap);
        canvas.drawBitmap(output, -200, -200, null);
        // Both inputs are recycled since only the new bitmap is returned.
        source.recycle();
        output.recycle();
        return workingBitmap;
    }

    @Override public String key() {
        return "alpha()";
    }
}
