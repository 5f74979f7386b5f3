/*
 * Runs the splash screen: it sets up crash reporting when allowed, records a session start for
 * fresh launches, and on resume of a new session creates the CMS and database data sources and
 * starts the collection load. The package-private steps each pass this activity to a callback and
 * advanceProgress moves a four-step bar. waitAndProceed holds the splash for at least 2500 ms from
 * startTime before openNextScreen, which launches MagazineActivity on the first start or otherwise
 * passes a deep link to DeepLinkHandler.
 */
package com.allevo.ranmagazin.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.allevo.fivecms.api.CMSDataSource;
import com.allevo.fivecms.api.DBDataSource;
import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.data.CollectionRepository;
import com.allevo.ranmagazin.data.ComparisonRepository;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.sql.UnlockedPlayers;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.DeepLinkHandler;
import com.allevo.ranmagazin.util.Logger;
import com.crashlytics.android.Crashlytics;

import de.ran.ranmagazin.R;
import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public class LoadingActivity extends StartupActivity {
    /**
     * Counts completed loading steps; advanceProgress is the only place it grows.
     */
    int progress = 0;
    ImageView backgroundImage;
    ProgressBar progressBar;
    AlertDialog dialog;
    long startTime;

    /**
     * Tag used when logging exceptions from waitAndProceed.
     */
    private final String logTag = LoadingActivity.class.getSimpleName();

    /**
     * Stays true only while there was no saved instance state, so a recreated activity does not
     * reload or log another session start.
     */
    boolean isNewSession = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startTime = System.currentTimeMillis();
        this.setActionBarVisible(true);
        this.setContentView(R.layout.activity_loading);

        this.progressBar = (ProgressBar) findViewById(R.id.splashScreenProgressBar);
        // With a maximum of 4 the bar is full after four advanceProgress calls, e.g. progress 2
        // shows half.
        this.progressBar.setMax(4);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);

        // Crash reporting needs both the build config and the user's tracking choice; debug
        // logging is switched on with it.
        if (AppConfig.isCrashReportingEnabled() && ((RANApplication) this.getApplication()).isTrackingEnabled()) {
            Fabric.with(this, new Crashlytics());
            Logger.enableDebug();
        }

        isNewSession = savedInstanceState == null;

        if (isNewSession) {
            EventTracker.getInstance(getApplicationContext()).trackEvent("Session start", null);
        }
    }

    // Loads the collection data
    private void checkPlayServices() {
        CollectionRepository.getInstance(getApplicationContext()).loadCollections(new LoadingCollectionCallback(this),isTablet());
    }

    final void registerGcm() {
        ComparisonRepository.getInstance(getApplicationContext()).loadComparisons(new LoadingProfileCallback(this));
    }

    final void loadTemplates() {
        try {
            CMSDataSource.getInstance(getApplicationContext()).loadTemplates(AppConfig.cmsUrl(), new LoadingTemplateCallback(this));
        } catch (ContextMissingException e) {
            Logger.logException("SPORTS_APP", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Get everything ready
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        // Resetting here makes the 2500 ms minimum count from the latest resume rather than from
        // onCreate.
        startTime = System.currentTimeMillis();
        // Tablets and phones load on a fresh session only.
        if(isTablet() && isNewSession) {
            initDataSources();
        } else if(!isTablet() && isNewSession) {
            initDataSources();
        }

    }

    /**
     * The two getInstance calls create the CMS and database singletons with the application
     * context before the collection load starts; grouped items and counters are then reset.
     */
    private void initDataSources() {
        CMSDataSource.getInstance(getApplicationContext());
        DBDataSource.getInstance(getApplicationContext());
        this.checkPlayServices();
        this.app.groupedItems = new HashMap<>();
        this.app.initCounters();
    }

    final void advanceProgress() {
        progress++;
        progressBar.setProgress(progress);
        progressBar.setProgress(progress);
    }

    final void loadDatabase() {
        try {
            // The database zip URL is built from the CMS base URL and signed with RequestSigner
            // before the download starts.
            DBDataSource.getInstance(getApplicationContext()).loadDB(RequestSigner.signUrl(AppConfig.cmsUrl() + "/private-request/db/client_db.zip", context), AppConfig.cmsUrl(), new LoadingDbCallback(this));
        } catch (ContextMissingException e) {
            Logger.logException("SPORTS_APP", e);
        }
    }


    final void loadFeedData() {
        CollectionRepository.getInstance(getApplicationContext()).loadCollections(new ImprintLoadCallback(this), isTablet());
    }

    final void loadUnlockedPlayers() {
        // Unlocked players are matched by team_id equal to the app id.
        HashMap<String,String> match = new HashMap<>();
        match.put("team_id", AppConfig.appId);

        try {
            LocalDataSource.getInstance(getApplicationContext()).queryByResourceAsync(UnlockedPlayers.class, match, null, new UnlockedPlayersCallback(this));
        } catch (DataException e) {
            Logger.logException("SPORTS_APP", e);
        }
    }

    final void openNextScreen() {
        this.advanceProgress();
        // The first-start flag is cleared before launching, so later launches take the deep-link
        // path.
        if (app.isFirstStart()) {
            this.app.setFirstStart(false);
            Intent launch = new Intent(this.context, MagazineActivity.class);
            this.context.startActivity(launch);
        } else {
            Uri deepLinkUri = null;
            Bundle intentExtras = getIntent().getExtras();
            // A deep link from a notification extra takes precedence over the intent's data URI;
            // if parsing throws a NullPointerException the URI stays null and DeepLinkHandler
            // receives null.
            if (intentExtras != null && intentExtras.containsKey("deeplink-notification")) {
                try {
                    deepLinkUri = Uri.parse(getIntent().getExtras().getString("deeplink-notification"));
                } catch (NullPointerException ignore) {
                }
            } else {
                deepLinkUri = getIntent().getData();
            }

            DeepLinkHandler.handleUri(deepLinkUri, this.context, app.isPremium(), isTablet(), new MagazineLaunchCallback(this));
        }
    }

    final void waitAndProceed() {
        long current = System.currentTimeMillis();
        long dif = current - startTime;
        // Worked example: if the steps finish 1000 ms after startTime, the task is posted with a
        // 1500 ms delay; at 2500 ms or later openNextScreen runs at once.
        if (dif < 2500) {
            try {
                // A Handler needs a Looper on the calling thread. On a thread of its own, Looper.loop()
                // then processes messages, including the delayed task; the main thread's looper
                // already runs and must not be entered again.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                Handler timered = new Handler();
                timered.postDelayed
                        (
                                new LoadingUpdateTask(this),
                                2500 - (current - startTime)
                        );
                if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
            } catch (Exception e) {
                // A failure while scheduling is only logged, and no navigation follows.
                Logger.logException(logTag, e);
            }
        } else {
            openNextScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap reference is dropped so the image view stops holding it after destruction.
        this.backgroundImage.setImageBitmap(null);
    }

    final void onLoadingComplete() {
        // Nothing is posted once the activity is finishing.
        if (!isFinishing()) {
            this.runOnUiThread(new FirstStartDialogTask(this));
        }
    }

    // Hides the action bar when true, shows it otherwise
    public void setActionBarVisible(boolean visible) {
        if (visible) {
            this.getSupportActionBar().hide();
        } else {
            this.getSupportActionBar().show();
        }
    }
}
