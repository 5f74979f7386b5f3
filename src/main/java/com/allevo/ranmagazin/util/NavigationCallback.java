package com.allevo.ranmagazin.util;

import android.net.Uri;

/**
 * Receives where a deep link leads: a screen to open, or the purchase screen.
 */
public interface NavigationCallback {
    /**
     * The uri to open, or null when the handler has already opened the screen itself.
     */
    void onUriSelected(Uri uri);

    /**
     * True when the content needs the premium unlock; false for a link that leads nowhere.
     */
    void onPurchaseRequested(boolean requested);
}
