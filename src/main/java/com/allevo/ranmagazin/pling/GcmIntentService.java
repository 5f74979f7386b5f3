/*
 * Turns incoming push messages into a status-bar notification that opens LoadingActivity when
 * tapped. onHandleIntent runs on the IntentService worker thread and keeps only messages that
 * GoogleCloudMessaging reports as type "gcm" with extras. It hands their title, text and url
 * extras to showNotification.
 */
package com.allevo.ranmagazin.pling;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.allevo.ranmagazin.activities.LoadingActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.ran.ranmagazin.R;

public class GcmIntentService extends IntentService {
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);
        if (!extras.isEmpty() && "gcm".equals(messageType)) {
            showNotification(extras.getString("title"), extras.getString("text"), extras.getString("url"));
        }

        // Reached on every path, so the wakeful intent is completed even when no notification is
        // shown.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void showNotification(String title, String text, String deeplink) {
        // A missing or empty title or text drops the message silently, while the url is optional.
        if (title == null || title.isEmpty() || text == null || text.isEmpty()) {
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, LoadingActivity.class);
        // If LoadingActivity is already on top, these flags deliver the intent to it through
        // onNewIntent instead of starting another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(deeplink != null) {
            intent.putExtra("deeplink-notification", deeplink);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means one shared pending intent whose extras are
        // updated to the latest deeplink.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_notification_icon).setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setContentText(text).setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        // A fixed id makes each new message replace the previous notification instead of stacking.
        int mNotificationId = 1;
        // Builds the notification and issues it.
        mNotificationManager.notify(mNotificationId, builder.build());
    }
}
