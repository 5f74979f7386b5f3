package com.allevo.ranmagazin.data.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allevo.ranmagazin.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Turns the content server's picture addresses into images.
 */
public final class ModelConverter {

    private ModelConverter() {
    }

    /**
     * Downloads the picture at the signed address; null when it cannot be had. Blocks, so it must
     * run off the main thread.
     */
    public static Bitmap convert(String signedUrl, Context context) {
        try (InputStream in = new URL(signedUrl).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.logException("RAN_MAGAZIN", e);
            return null;
        }
    }
}
