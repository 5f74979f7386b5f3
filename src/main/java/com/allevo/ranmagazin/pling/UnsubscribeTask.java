/*
 * Removes the device's push subscription. doInBackground takes the device secret and a
 * SubscriptionCallback and sends an HTTP DELETE with the secret in the X-Device-Secret header. It
 * reports the outcome on the background thread, always with a null secret.
 */
package com.allevo.ranmagazin.pling;

import android.os.AsyncTask;

import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.util.AppConfig;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;

public class UnsubscribeTask extends AsyncTask<Object, Integer, Void> {
    @Override
    protected Void doInBackground(Object... params) {
        String deviceSecret = (String)params[0];
        SubscriptionCallback callback = (SubscriptionCallback)params[1];
        try {
            boolean response = this.deleteSubscription(deviceSecret);
            callback.onResult(response, null);
        }
        catch(Exception e) {
            Logger.logException("MAGAZINE_APP", e);
            callback.onResult(false, null);
        }

        return null;
    }

    private boolean deleteSubscription(String deviceSecret) throws IOException {
        boolean ok = false;

        // An empty secret skips the request and reports false.
        if (!deviceSecret.isEmpty()) {

            DefaultHttpClient client = new DefaultHttpClient();

            HttpDelete delete = new HttpDelete(AppConfig.backendUrl() + "/pling/subscriptions");
            delete.setHeader("X-Device-Secret", deviceSecret);
            // BasicResponseHandler throws for status codes of 300 and above, so a rejected delete
            // reports false through the catch.
            client.execute(delete, new BasicResponseHandler());
            client.getConnectionManager().shutdown();

            return true;
        }

        return ok;
    }
}
