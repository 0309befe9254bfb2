/*
 * Tests the splash screen's loading under Robolectric against a local HTTP server that serves both
 * the playlist JSON and the version node. The tests call the activity's loader task and its
 * version listener directly, then count database rows and read stored settings. setUp only creates
 * the activity, and each test writes the body, node and version it needs into fields before the
 * server reads them.
 */
package com.galtario.ceramahofflineahmadzainuddinv2.Activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;

import c.e.d.m.h;
import c.e.d.m.u;

import com.app.core.data.NetworkUtils;
import com.app.core.data.PlaylistDatabase;
import com.app.core.data.PrefsHelper;
import com.galtario.ceramahofflineahmadzainuddinv2.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String CATEGORIES = "\"category\":[{\"catname\":\"Faith\",\"catimg\":\"f.png\"},{\"catname\":\"Family\",\"catimg\":\"g.png\"}]";
    /**
     * Two remote items; a full load adds them to the three bundled rows, hence 3 + 2.
     */
    private static final String ITEMS = "\"items\":[{\"file\":\"a.mp3\",\"title\":\"A\",\"description\":\"a\",\"type\":\"online\"},"
            + "{\"file\":\"b.mp3\",\"title\":\"B\",\"description\":\"b\",\"type\":\"online\"}]";

    private HttpServer server;
    /**
     * body answers every path except those starting with /v2server, which get node; url is the
     * server's base address, set in setUp.
     */
    private String body, node, url;
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into url below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The fields are read at request time, so a test may change body or node after the
            // server has started.
            byte[] bytes = (exchange.getRequestURI().getPath().startsWith("/v2server") ? node : body).getBytes(UTF_8);
            // Sending the exact length gives a fixed-length body that the client reads to its end.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
        // The package check finishes the activity in onCreate; its views exist by then.
        splash = Robolectric.buildActivity(SplashActivity.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // check points database.url, and so the root reference of h, at this server; clearing it
        // keeps it out of later tests.
        System.clearProperty("database.url");
    }

    /** The activity's own anonymous class number n, built as onCreate builds it. */
    private Object own(int n) throws Exception {
        java.lang.reflect.Constructor<?> c = Class.forName(SplashActivity.class.getName() + "$" + n).getDeclaredConstructor(SplashActivity.class);
        c.setAccessible(true);
        return c.newInstance(splash);
    }

    /** Registers the activity's listener on "v2server", as onCreate does online, and waits for About or "onCancelled". */
    private void check(String jver) throws Exception {
        // The node names the playlist URL on this server and the remote version as a string, for
        // example jver 5 against a stored 4.
        node = "{\"jsonURI\":\"" + url + "/playlist.json\",\"jver\":\"" + jver + "\"}";
        System.setProperty("database.url", url);
        // The v2server child of h's root gets the listener; the read runs on a background thread
        // and its result is posted to the main looper.
        h.c().b().a("v2server").a((u) own(1));
        // Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper so the posted
        // result and what it triggers can run; peek leaves the intent for the caller to read.
        for (int n = 0; n < 200 && shadowOf(splash).peekNextStartedActivity() == null && !"onCancelled".equals(ShadowToast.getTextOfLatestToast()); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String load(String json, int version) throws Exception {
        body = json;
        // The task saves this number as jsVersion only on a full load, as the tests assert.
        splash.version = version;
        SplashActivity.DataLoaderTask task = splash.new DataLoaderTask();
        task.execute(url + "/playlist.json");
        // get waits for the background work; the idle after it runs onPostExecute, which is posted
        // to the main looper.
        String result = task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private long rows(String table) {
        // A new helper on the same file sees the rows the activity wrote.
        return DatabaseUtils.queryNumEntries(new PlaylistDatabase(splash).getReadableDatabase(), table);
    }

    @Test
    public void launchEndsAtThePackageCheck() {
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
    }

    @Test
    public void loadsBundledAndRemotePlaylistThenOpensAbout() throws Exception {
        // The task returns 1 after a full load and 0 when the items are missing or the request
        // fails, as the next test shows.
        assertEquals("1", load("{" + CATEGORIES + "," + ITEMS + "}", 4));
        assertEquals(3 + 2, rows("playlist"));
        assertEquals(2, rows("category"));
        assertEquals(4, PrefsHelper.getInteger("jsVersion", splash));
        assertTrue(PrefsHelper.getBoolean("newInstall", splash));
        assertEquals("Loading Media Succes", ShadowToast.getTextOfLatestToast());
        assertEquals(splash.getString(R.string.pleasewait), splash.text_progres.getText().toString());
        assertEquals(About.class.getName(), ScreensTest.started(splash));

        // "newInstall" is set now, so both tables are cleared before the next load.
        assertEquals("1", load("{" + CATEGORIES + "," + ITEMS + "}", 5));
        assertEquals(3 + 2, rows("playlist"));
        assertEquals(2, rows("category"));
    }

    @Test
    public void loadEndsWithoutItemsOrOnAFailedRequest() throws Exception {
        // Both arrays are read before any row is added: the bundled rows stay, no category is added.
        assertEquals("0", load("{" + CATEGORIES + "}", 7));
        assertEquals(3, rows("playlist"));
        assertEquals(0, rows("category"));
        // The version stays unsaved, so the next start loads it again; no success is shown.
        assertEquals(0, PrefsHelper.getInteger("jsVersion", splash));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails: the result is 0 and only the bundled rows
        // remain.
        server.stop(0);
        assertEquals("0", load("{" + CATEGORIES + "," + ITEMS + "}", 8));
        assertEquals(3, rows("playlist"));
        assertEquals(0, PrefsHelper.getInteger("jsVersion", splash));
    }

    @Test
    public void versionCheckReloadsOnlyANewerVersion() throws Exception {
        body = "{" + CATEGORIES + "," + ITEMS + "}";
        // A stored 4 against a remote 4 means no reload: the playlist stays empty and About opens
        // at once.
        PrefsHelper.saveInteger("jsVersion", 4, splash);
        check("4");
        assertEquals(0, rows("playlist"));
        assertEquals(splash.getString(R.string.pleasewait), splash.text_progres.getText().toString());
        assertEquals(About.class.getName(), ScreensTest.started(splash));

        // Remote 5 is newer, so the playlist loads (3 bundled plus 2 remote rows) and 5 is stored.
        check("5");
        assertEquals(3 + 2, rows("playlist"));
        assertEquals(5, PrefsHelper.getInteger("jsVersion", splash));
        assertEquals(About.class.getName(), ScreensTest.started(splash));

        server.stop(0);
        // A failed version read shows onCancelled and starts nothing, so the splash stays on
        // screen.
        check("6");
        assertEquals("onCancelled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineOpensAbout() throws Exception {
        // With no active network, isNetworkAvailable returns false through its null check on
        // getActiveNetworkInfo.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable(splash));
        ((Runnable) own(2)).run();
        assertEquals(About.class.getName(), ScreensTest.started(splash));
    }
}
