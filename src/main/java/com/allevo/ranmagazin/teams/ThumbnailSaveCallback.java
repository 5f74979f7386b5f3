/*
 * Picasso target for a magazine thumbnail that is not in the page's zip. When the bitmap loads, it
 * shows it in the image view and, if a path was given, writes it to that file as a JPEG at quality
 * 100, logging any exception. Nothing happens while the load is in progress or when it fails.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.allevo.ranmagazin.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

class ThumbnailSaveCallback implements com.squareup.picasso.Target {
    final TeamsOverviewFragment owner;
    final ImageView imageView;
    final String filePath;

    ThumbnailSaveCallback(TeamsOverviewFragment owner, ImageView imageView, String filePath) {
        this.owner = owner;
        this.imageView = imageView;
        this.filePath = filePath;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
        // A null path skips only the file write; the bitmap is still displayed.
        if (filePath != null) {
            try {
                File file = new File(filePath);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                Logger.logException("RAN_MAGAZIN", e);
            }
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
