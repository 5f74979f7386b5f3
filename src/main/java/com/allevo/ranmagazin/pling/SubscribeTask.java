/*
 * Registers the device for push messages. doInBackground takes the device token, user identity and
 * a SubscriptionCallback, in that order, as untyped params, sends them with the device type as
 * JSON in an HTTP PUT to the backend, and passes the device_secret from the JSON reply to the
 * callback. The callback is called on the background thread, not the UI thread.
 */
package com.allevo.ranmagazin.pling;

import android.os.AsyncTask;

import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.util.AppConfig;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SubscribeTask extends AsyncTask<Object, Integer, Void> {
    @Override
    protected Void doInBackground(Object... params) {
        String deviceToken  = (String)params[0];
        String userIdentity = (String)params[1];
        SubscriptionCallback callback = (SubscriptionCallback)params[2];
        try {
            String response = this.requestSecret(deviceToken, userIdentity);
            // Success means a secret came back; an empty token or identity yields null and so
            // false, and any exception, including a reply without device_secret, reports false
            // instead.
            callback.onResult(response != null, response);
        }
        catch(Exception e) {
            Logger.logException("MAGAZINE_APP", e);
            callback.onResult(false, null);
        }

        return null;
    }

    private String requestSecret(String deviceToken, String userIdentity) throws Exception {
        String deviceSecret = null;

        if (!deviceToken.isEmpty() && !userIdentity.isEmpty()) {
            JSONObject json = new JSONObject();
            json.put("device_token", deviceToken);
            json.put("device_type", "android");
            json.put("user_account", userIdentity);

            DefaultHttpClient client = new DefaultHttpClient();

            HttpPut put = new HttpPut(AppConfig.backendUrl() + "/pling/subscriptions/");
            StringEntity se = new StringEntity(json.toString());

            put.setEntity(se);
            put.setHeader("Accept", "application/json");
            put.setHeader("Content-type", "application/json");

            HttpResponse resp = client.execute(put);
            JSONObject actual = new JSONObject(EntityUtils.toString(resp.getEntity()));
            // The reply body is read into a string before the connection manager is shut down.
            client.getConnectionManager().shutdown();

            deviceSecret = actual.getString("device_secret");

            return deviceSecret;
        }

        return deviceSecret;
    }
}
