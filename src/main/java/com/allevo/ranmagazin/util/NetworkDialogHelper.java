/*
 * Decides whether opening a page can proceed at once or needs a prompt. checkPageUpdate compares
 * the last_changed value in the page's downloaded zip with the page's own value. When they differ
 * or the zip can't be read, it checks the active network. The listener runs directly when content
 * is current or the network is not mobile; otherwise showDialog posts an alert to the UI thread,
 * and the context must then be an Activity.
 */
package com.allevo.ranmagazin.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.allevo.fivecms.api.LoadPageTask;
import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.util.PageJsonReader;

import de.ran.ranmagazin.R;

import java.io.File;

public class NetworkDialogHelper
{
    public static void checkPageUpdate(Page page, Context context, DialogInterface.OnClickListener listener)
    {
        File zipFile = new File(page.getFullZipFilePath());
        LoadPageTask.PageJson pageJson = null;
        try
        {
            // Any failure, such as a missing or unreadable zip or a non-numeric page id, deletes
            // an existing zip and leaves pageJson null, which forces the network branch.
            pageJson = PageJsonReader.readPageJson(page.getFullZipFilePath()).getPageWithId(Integer.parseInt(page.getId()));
        }
        catch (Exception ex)
        {
            if (zipFile.exists())
            {
                zipFile.delete();
            }
        }

        // Equal last_changed strings, ignoring case, count as up to date, and the listener then
        // gets a null dialog and button 0.
        if (pageJson != null && pageJson.last_changed.equalsIgnoreCase(page.getLastChanged()))
        {
            listener.onClick(null, 0); // just proceed
        }
        else
        {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // No active network shows an OK-only dialog, and the listener is never called.
            if (networkInfo == null)
            {
                showDialog(context.getString(R.string.alert_dialog_no_connection), context.getString(R.string.alert_dialog_ok), (Activity) context, listener);
            }
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                Logger.logWarn("MAGAZINE_APP", "Mobile Connection");
                // These subtypes count as slow. Other mobile subtypes get the plain mobile
                // message, and in both cases the listener runs only if the user accepts.
                if (
                        networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE ||
                                networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS ||
                                networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA ||
                                networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT ||
                                networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                                networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                                networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                                networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EHRPD
                        )
                {
                    showDialog(context.getString(R.string.alert_dialog_slow_mobile_network), context.getString(R.string.alert_dialog_accept), (Activity) context, listener);
                }
                else
                {
                    showDialog(context.getString(R.string.alert_dialog_mobile_network), context.getString(R.string.alert_dialog_accept), (Activity) context, listener);
                }
            }
            else
            {
                // Not a mobile connection
                listener.onClick(null, 0);
            }
        }
    }

    private static void showDialog(String messageText, String positiveButtonText, Activity activity, DialogInterface.OnClickListener clickListener)
    {
        // The dialog kind follows the button text. The no-connection call passes alert_dialog_ok
        // and gets OkAlertRunnable, which drops the listener, while the mobile calls pass
        // alert_dialog_accept and get AlertRunnable with it.
        if (positiveButtonText.equals(activity.getString(R.string.alert_dialog_ok)))
        {
            activity.runOnUiThread(new OkAlertRunnable(activity, messageText, positiveButtonText));
        }
        else
        {
            activity.runOnUiThread(new AlertRunnable(activity, messageText, positiveButtonText, clickListener));
        }
    }
}
