/*
 * Checks with Robolectric that after TimeZoneSetup.initialize Joda-Time resolves Europe/Berlin
 * with its winter and summer offsets, and that the TzDataIds constants point at raw resources that
 * can be read.
 */
package app.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneSetupTest {

    @Test
    public void zonesComeFromTheRawResourcesThatTzDataIdsNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TimeZoneSetup.initialize(context);

        DateTimeZone berlin = DateTimeZone.forID("Europe/Berlin");
        // Offsets are in milliseconds: 3600000 is one hour in January and 7200000 is two hours
        // with summer time in July.
        assertEquals(3600000, berlin.getOffset(new DateTime(2016, 1, 15, 12, 0, DateTimeZone.UTC)));
        assertEquals(7200000, berlin.getOffset(new DateTime(2016, 7, 15, 12, 0, DateTimeZone.UTC)));

        assertEquals("__tzdata_europe_berlin", context.getResources().getResourceEntryName(TzDataIds.__tzdata_europe_berlin));
        // Reading at least one byte shows that the zone map resource exists and is not empty.
        try (InputStream in = context.getResources().openRawResource(TzDataIds.__tzdata_zoneinfomap)) {
            assertTrue(in.read() >= 0);
        }
    }
}
