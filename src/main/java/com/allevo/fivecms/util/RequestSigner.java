/*
 * Appends an authentication query to a URL: the current time, the installation id, and an
 * HMAC-SHA256 of "time-uuid".
 */
package com.allevo.fivecms.util;

import android.content.Context;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RequestSigner {
    public static String signUrl(String originalUrl, Context context) {
        // The query begins with '?', so originalUrl must not already carry a query of its own.
        return originalUrl + buildAuthQuery(context);
    }

    public static String buildAuthQuery(Context context) {
        String time = DateTime.now().withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Z"))).toString();
        String uuid = InstallationId.getInstallationId(context);
        return "?time=" + time +
                "&uuid=" + uuid +
                "&hash=" + HmacSigner.sign(time + "-" + uuid, "YOUR_HMAC_SECRET", "HmacSHA256");
    }
}
