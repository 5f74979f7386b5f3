/*
 * Checks four behaviours of RANApplication under Robolectric. The premium flag, once on, stays on.
 * A stored registration id is dropped when the installed version code changes. The crash handler
 * closes the database held by LocalDataSource and passes the throwable on to
 * defaultExceptionHandler. EventTracker writes lines under the log tag RAN_TRACKING only while
 * tracking is enabled.
 */
package com.allevo.ranmagazin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;

import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.tracking.EventTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RANApplicationTest {

    private RANApplication app;

    @Before
    public void setUp() {
        // Cleared first so that the getInstance calls in the tests build new objects for this
        // test's application, not reuse ones left from earlier tests.
        TestSupport.resetSingletons();
        app = (RANApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void premiumIsUnpaidUntilAPurchaseIsStored() {
        // A new application has no purchase stored, so it starts unpaid.
        assertFalse(app.isPremium());
        app.setPremium(false);
        assertFalse(app.isPremium());

        // Once true is recorded, the false after it must not undo it.
        app.setPremium(true);
        assertTrue(app.isPremium());
        app.setPremium(false);
        assertTrue("a later false keeps the purchase", app.isPremium());
    }

    @Test
    public void anAppUpdateInvalidatesTheRegistrationId() throws Exception {
        app.setRegistrationId("token-1");
        assertEquals("token-1", app.getRegistrationId());

        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Raising the version code and reinstalling the package info through the shadow package
        // manager makes the app look updated, after which getRegistrationId yields an empty string
        // instead of token-1.
        info.versionCode = info.versionCode + 1;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("", app.getRegistrationId());
    }

    @Test
    public void crashHandlerClosesTheDatabaseAndHandsTheCrashOn() throws Exception {
        // A one-slot array lets the lambda record the throwable, since a lambda cannot assign a
        // local variable.
        final Throwable[] handedOn = new Throwable[1];
        app.defaultExceptionHandler = (thread, ex) -> handedOn[0] = ex;
        File file = new File(app.getCacheDir(), "crash.sqlite3");
        // A real database file in the cache directory gives LocalDataSource an open handle that
        // the crash path can close.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        LocalDataSource.getInstance(app).setDatabase(db);

        RuntimeException crash = new RuntimeException("boom");
        // Calls the process-wide handler directly; the assertions show it is the app's own, which
        // closes db and forwards the very same throwable object.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        assertFalse(db.isOpen());
    }

    @Test
    public void nothingIsTrackedWhileTheUserHasOptedOut() {
        app.setTrackingEnabled(false);
        EventTracker.getInstance(app).trackEvent("Session start", null);
        EventTracker.getInstance(app).flush();
        assertTrue(trackedLines().isEmpty());

        app.setTrackingEnabled(true);
        // With a key and a value, the logged line is the event name followed by the pair in map
        // form, as the expected string shows.
        EventTracker.getInstance(app).trackEvent("Vereine Auswahl", "Vereinsname", "FC Beispiel");
        EventTracker.getInstance(app).flush();
        assertEquals("[event Vereine Auswahl {Vereinsname=FC Beispiel}]", trackedLines().toString());
    }

    /**
     * Collects the message of each Robolectric log entry under RAN_TRACKING, in the order the
     * entries were logged.
     */
    private static java.util.List<String> trackedLines() {
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RAN_TRACKING")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
