/*
 * Picasso callback for PlayerImageLoader's fallback load that writes the bitmap now shown in the
 * loader's ImageView to its cacheFilePath as PNG, which keeps any transparency. A null path skips
 * saving, and load errors are ignored.
 */
package com.allevo.ranmagazin.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;

class PngSaveCallback implements com.squareup.picasso.Callback {

    final PlayerImageLoader loader;

    PngSaveCallback(PlayerImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess() {
        if(this.loader.cacheFilePath != null) {
            try {
                // The cast expects a BitmapDrawable; any failure here is only logged.
                Bitmap donut = ((BitmapDrawable) this.loader.imageView.getDrawable()).getBitmap();
                File donutFile = new File(this.loader.cacheFilePath);

                FileOutputStream fOut = new FileOutputStream(donutFile);
                donut.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                Logger.logException("MAGAZINE_APP", e);
            }
        }
    }

    @Override
    public void onError() {

    }
}
