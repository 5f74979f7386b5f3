/*
 * Stand-in for the Play Store's in-app billing, which cannot be had here. It knows the premium
 * product's price and answers every purchase as not paid, after the store would have shown its
 * dialog. Nothing in the app can change that answer; only test code may.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PlayBilling {

    /** Told how a purchase ended. */
    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private static final String PRICE = "3,99 \u20ac";

    private static boolean paid = false;

    private PlayBilling() {
    }

    /** The localized price of a product, such as "3,99 €". */
    public static String getPrice(String sku) {
        return PRICE;
    }

    /** Starts the purchase; the listener hears the answer on the main thread. */
    public static void launchPurchaseFlow(Activity activity, final String sku, final PurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(sku, paid);
            }
        });
    }
}
