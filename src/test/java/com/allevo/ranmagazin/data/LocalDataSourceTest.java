/*
 * Exercises LocalDataSource against a database downloaded from the test server. It covers loading
 * one model with its linked rows, queries by a where clause and by resource parameters, a bad
 * query reaching the error callback, and DBDataSource downloading again after a refused download.
 * setUp waits until loadDatabase reports and fails unless the report was a success, so each test
 * starts with the database in place. The calls are asynchronous. Each test hands in a callback
 * that writes the outcome into a one-element array, then polls that slot with TestSupport.await
 * until it is filled.
 */
package com.allevo.ranmagazin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.allevo.fivecms.api.DBDataSource;
import com.allevo.fivecms.api.DBDownloadCallback;
import com.allevo.fivecms.error.DownloadException;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.sql.GoalhunterForTeam;
import com.allevo.ranmagazin.data.models.team.TeamForTeamsActivity;
import com.allevo.ranmagazin.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDataSourceTest {

    /**
     * Taken from the LocalDataSource singleton after the reset, so it is the instance setUp
     * loaded.
     */
    private LocalDataSource source;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        source = LocalDataSource.getInstance(app);
        // Slot 0 records that the callback ran and slot 1 its result. A single flag could not tell
        // "not yet" from "failed", and the lambda can only write into an array, not a local.
        final boolean[] loaded = new boolean[2];
        source.loadDatabase(result -> {
            loaded[0] = true;
            loaded[1] = result;
        });
        TestSupport.await(() -> loaded[0]);
        assertTrue("database downloaded", loaded[1]);
    }

    @Test
    public void modelWithForeignKeysAndSetsComesFromTheDownloadedDatabase() throws Exception {
        final Object[] result = new Object[1];
        // The id is given as a string. result[0] stays null until onSuccess stores the model,
        // which is what the await waits for.
        source.loadModelAsync("56", TeamForTeamsActivity.class, new Result<Object>(result));
        TestSupport.await(() -> result[0] != null);
        TeamForTeamsActivity team = (TeamForTeamsActivity) result[0];
        assertEquals("SV Musterstadt 1899", team.getNameFull());
        assertEquals(4, team.getTeamAwards().size());
        assertEquals("Bundesliga", team.getTeamAwards().get(0).getTournament().getName());
        assertEquals(12, team.getFullSeasonRanks().size());
        assertEquals(5, team.getGoalhunterEver().size());
        // The five goal hunters come back with the most points first. Comparing the first with the
        // last checks that order without fixing exact values.
        assertTrue(team.getGoalhunterEver().get(0).getPointsScoredFor() >= team.getGoalhunterEver().get(4).getPointsScoredFor());
    }

    @Test
    public void whereAndResourceQueriesBindTheirValues() throws Exception {
        final Object[] transfers = new Object[1];
        // The where clause is raw SQL text with no arguments. Five transfer rows must match, and
        // each row's new team must be resolved to a full name.
        source.queryWhereAsync(Transfer.class, "feed_enabled = 1", null, new Result<Transfer>(transfers));
        TestSupport.await(() -> transfers[0] != null);
        assertEquals(5, ((List) transfers[0]).size());
        assertNotNull(((Transfer) ((List) transfers[0]).get(0)).getTeamNew().getNameFull());

        // All parameter values are strings, even numbers. With team_id 7 and limit 2, exactly two
        // rows of that team must come back, the one with more goals first.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("team_id", "7");
        parameters.put("limit", "2");
        final Object[] hunters = new Object[1];
        source.queryByResourceAsync(GoalhunterForTeam.class, parameters, null, new Result<GoalhunterForTeam>(hunters));
        TestSupport.await(() -> hunters[0] != null);
        List<GoalhunterForTeam> list = (List<GoalhunterForTeam>) hunters[0];
        assertEquals(2, list.size());
        assertEquals("7", list.get(0).getTeamId());
        assertTrue(list.get(0).getGoals() >= list.get(1).getGoals());
    }

    @Test
    public void aBadQueryReachesTheErrorCallback() throws Exception {
        final Object[] error = new Object[1];
        // This subclass overrides onError, which in Result throws an AssertionError, so the error
        // is recorded instead. The await then only needs the error to arrive.
        source.queryWhereAsync(Transfer.class, "no_such_column = 1", null, new Result<Transfer>(new Object[1]) {
            @Override
            public void onError(DataException exception) {
                error[0] = exception;
            }
        });
        TestSupport.await(() -> error[0] != null);
    }

    @Test
    public void aNewExportWhoseDownloadFailedIsDownloadedNextTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBDataSource db = DBDataSource.getInstance(app);
        // the device holds an earlier export than the one the server now names
        Method setDate = DBDataSource.class.getDeclaredMethod("setDBLastChanged", String.class);
        setDate.setAccessible(true);
        setDate.invoke(db, "an-earlier-export");
        String url = AppConfig.cmsUrl() + "/private-request/db/client_db.zip";

        // The bare URL must fail and the signed one must then succeed, so the failed attempt must
        // not keep the newer export from being downloaded the next time.
        assertEquals("unsigned, so the download is refused", "failure", loadDB(db, url));
        assertEquals("success", loadDB(db, RequestSigner.signUrl(url, app)));
    }

    /**
     * Turns the callback outcome into "success" or "failure" and waits until one arrives; progress
     * reports are ignored.
     */
    private static String loadDB(DBDataSource db, String url) throws Exception {
        final String[] result = new String[1];
        db.loadDB(url, AppConfig.cmsUrl(), new DBDownloadCallback() {
            @Override
            public void progress(Float progress) {
            }

            @Override
            public void success(SQLiteDatabase database) {
                result[0] = "success";
            }

            @Override
            public void failure(SQLiteDatabase database, DownloadException exception) {
                result[0] = "failure";
            }
        });
        TestSupport.await(() -> result[0] != null);
        return result[0];
    }

    /**
     * One class serves both callback types. A single model arrives through onSuccess and a list
     * through onLoaded, and both land in slot 0 of the shared array. Any error fails the test from
     * inside the callback.
     */
    static class Result<T> implements DataCallback<Object>, ListDataCallback<T> {
        final Object[] into;

        Result(Object[] into) {
            this.into = into;
        }

        @Override
        public void onSuccess(Object model) {
            into[0] = model;
        }

        @Override
        public void onLoaded(List<T> list) {
            into[0] = list;
        }

        @Override
        public void onError(DataException exception) {
            // Tests that expect an error override this method instead.
            throw new AssertionError(exception);
        }

        @Override
        public void onProgress(float progress) {
        }
    }
}
