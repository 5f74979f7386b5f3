/*
 * Picasso transformation for news teaser images. On a tablet it scales the bitmap to a third of
 * each side; otherwise it returns the bitmap unchanged.
 */
package com.allevo.ranmagazin.adapters;

import android.graphics.Bitmap;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

class TeaserImageTransformation implements com.squareup.picasso.Transformation {
    final TransferNewsAdapter adapter;

    TeaserImageTransformation(TransferNewsAdapter adapter) {
        this.adapter = adapter;
    }

    public Bitmap transform(Bitmap source) {
        if (((DrawerBaseActivity) adapter.context).isTablet()) {
            // Integer division with filtering off: a 900x600 source becomes 300x200.
            Bitmap result = Bitmap.createScaledBitmap(source, source.getWidth() / 3, source.getHeight() / 3, false);
            // Picasso expects the input bitmap to be recycled when a different bitmap is returned.
            source.recycle();
            return result;
        }
        return source;
    }

    public String key() {
        return "teaserView()";
    }
}
