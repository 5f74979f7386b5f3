/*
 * Stand-in for the rating-prompt library the app was built with (only later versions, with other
 * method names, are served). It counts launches and the days since install in preferences and shows
 * a rate / later / no-thanks dialog once the configured conditions are met.
 */
package app.rating.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RatePrompt {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String INSTALL_DATE = "install_date";
    private static final String LAUNCH_TIMES = "launch_times";
    private static final String REMIND_DATE = "remind_date";
    private static final String SHOW_DIALOG = "show_dialog";

    private static RatePrompt instance;

    private final SharedPreferences prefs;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showNeutralButton = true;
    private OnClickButtonListener listener;

    private RatePrompt(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    public static synchronized RatePrompt with(Context context) {
        if (instance == null) {
            instance = new RatePrompt(context);
        }
        return instance;
    }

    public RatePrompt setInstallDays(int days) {
        installDays = days;
        return this;
    }

    public RatePrompt setLaunchTimes(int times) {
        launchTimes = times;
        return this;
    }

    public RatePrompt setRemindInterval(int days) {
        remindInterval = days;
        return this;
    }

    public RatePrompt setShowNeutralButton(boolean show) {
        showNeutralButton = show;
        return this;
    }

    public RatePrompt setListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    /** Counts one launch; the first call also records the install date. */
    public void monitor() {
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(INSTALL_DATE, 0) == 0) {
            editor.putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_TIMES, prefs.getInt(LAUNCH_TIMES, 0) + 1);
        editor.commit();
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        RatePrompt prompt = with(activity);
        if (!prompt.shouldShow()) {
            return false;
        }
        prompt.showDialog(activity);
        return true;
    }

    private boolean shouldShow() {
        long now = System.currentTimeMillis();
        return prefs.getBoolean(SHOW_DIALOG, true)
                && prefs.getInt(LAUNCH_TIMES, 0) >= launchTimes
                && now - prefs.getLong(INSTALL_DATE, now) >= installDays * DAY
                && now - prefs.getLong(REMIND_DATE, 0) >= remindInterval * DAY;
    }

    private void showDialog(final Activity activity) {
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    prefs.edit().putBoolean(SHOW_DIALOG, false).commit();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                        // no store on this device
                    }
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    prefs.edit().putLong(REMIND_DATE, System.currentTimeMillis()).commit();
                } else {
                    prefs.edit().putBoolean(SHOW_DIALOG, false).commit();
                }
                if (listener != null) {
                    listener.onClickButton(which);
                }
            }
        };
        // The dialog's title, message and button labels are fixed German strings here, while the
        // library takes them from its string resources, so the dialog does not follow the device
        // language.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("App bewerten")
                .setMessage("Gefällt dir die App? Dann nimm dir einen Moment Zeit und bewerte sie.")
                .setPositiveButton("Jetzt bewerten", buttons)
                .setNegativeButton("Nein, danke", buttons);
        if (showNeutralButton) {
            builder.setNeutralButton("Später", buttons);
        }
        builder.show();
    }
}
