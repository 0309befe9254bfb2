/*
 * Gives a b0 a pc error for a URL and expects its callback to get null and the log to hold the URL
 * followed by the error's class name and message.
 */
package c.e.b.d.a.b0.b;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import c.e.b.d.g.a.pc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class B0Test {

    @Test
    public void failedLoadIsLoggedAndTheCallbackGetsNull() {
        // Starts non-null, so assertNull proves the callback really ran with null.
        Object[] result = {"none yet"};
        new b0("http://ads.test/unit", r -> result[0] = r).a(new pc("timed out"));
        assertNull(result[0]);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                log -> log.msg.equals("Failed to load URL: http://ads.test/unit\n" + pc.class.getName() + ": timed out")));
    }
}
