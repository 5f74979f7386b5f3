/*
 * Picasso callback that, once an image is shown in the ImageView, writes the shown bitmap to
 * filePath as JPEG at quality 100. A null filePath skips saving, and load errors are ignored.
 */
package com.allevo.ranmagazin.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

final class JpegSaveCallback implements com.squareup.picasso.Callback {

    final String filePath;
    final boolean override;
    final ImageView imageView;

    JpegSaveCallback(String filePath, boolean override, ImageView imageView) {
        this.filePath = filePath;
        this.override = override;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        if(this.filePath != null) {
            if(this.override && new File(this.filePath).exists()) {
                new File(this.filePath).delete();
            }
            try {
                // The cast expects a BitmapDrawable; a ClassCastException or write failure is only
                // logged.
                Bitmap donut = ((BitmapDrawable) this.imageView.getDrawable()).getBitmap();
                File donutFile = new File(this.filePath);

                FileOutputStream fOut = new FileOutputStream(donutFile);
                // JPEG stores no alpha channel, so any transparency in the bitmap is lost in the
                // file.
                donut.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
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
