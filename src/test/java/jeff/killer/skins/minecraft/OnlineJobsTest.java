/*
 * Runs the app's network jobs (the offer wall load, RequestTask, RedirectURL and RssAsyncTask)
 * against one FeedServer started for the whole class. Each test starts a job that works off the
 * main thread, then calls await, which sleeps and also drains the main looper so the callbacks the
 * job posts there can run. The server and the proxy properties are shared by every test, and
 * tearDown releases HelperFactory's helper after each one.
 */
package jeff.killer.skins.minecraft;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jeff.killer.skins.minecraft.appwall.AppwallItem;
import jeff.killer.skins.minecraft.appwall.StorageUtils;
import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.interfaces.IAsyncTask;
import jeff.killer.skins.minecraft.models.rss.RSSEntry;
import jeff.killer.skins.minecraft.utils.OfferWallUtils;
import jeff.killer.skins.minecraft.utils.RedirectURL;
import jeff.killer.skins.minecraft.utils.RequestTask;
import jeff.killer.skins.minecraft.utils.RssAsyncTask;
import server.FeedServer;

/**
 * The app wall, feed, redirect and RSS jobs against the stand-in server in stubs/, which the JVM's
 * HTTP proxy settings point the app's own URLs at.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {
    /**
     * Static because it is started once in startServer and stopped once in stopServer, not per
     * test.
     */
    private static HttpServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, so the proxy port must be read back from the
        // server's address afterwards; the data folder is resolved against the working directory.
        server = FeedServer.start(0, new File("stubs/data"));
        // These JVM-wide properties send every plain-http request to the server, whatever its
        // host; by default the JDK still leaves loopback hosts such as localhost unproxied.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the stop, so later test classes don't route http through a server that no
        // longer answers.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the helper HelperFactory holds does not
        // carry over into the next test.
        HelperFactory.releaseHelper();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each, about 5 s in all. The sleep gives the job's
     * thread time to progress, and the idle runs what it posted to the main looper. The final
     * assert fails the test when the time runs out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appWallLeavesOutInstalledPackagesAndCallsBack() throws Exception {
        // Marks com.example.caverunner as installed, so the served wall lists it and the expected
        // result below shows it left out.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.caverunner";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        SharedPreferences settings = activity.getSharedPreferences("PREFERENCE", 0);
        // Preset to 3 rather than left unset, so the later check for 2 shows the job rewrote the
        // count to the number of items kept.
        settings.edit().putInt("apps", 3).commit();
        // A one-element array, because the lambda can only capture effectively final locals but
        // still needs to flip the flag.
        boolean[] displayed = {false};

        OfferWallUtils.loadOfferWall(activity, () -> displayed[0] = true);
        await(() -> displayed[0]);

        List<String> packages = new ArrayList<>();
        for (AppwallItem item : OfferWallUtils.getAppwallItemList()) {
            packages.add(item.getPackageName());
        }
        // Exact list equality, so both the order of the items and the absence of caverunner are
        // checked.
        assertEquals(List.of("com.example.blockbuilder", "com.example.skyisland"), packages);
        assertEquals("More games", StorageUtils.getInstance().getDataStorage().getAppwallTitle());
        assertEquals(2, settings.getInt("apps", 0));
        assertEquals("allow", settings.getString("install", null));
    }

    @Test
    public void appWallOfflineMakesNoRequestAndNoCallback() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the job.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        boolean[] displayed = {false};

        OfferWallUtils.loadOfferWall(activity, () -> displayed[0] = true);
        // There is no event to await when nothing should happen, so the test waits a fixed time
        // and then runs anything posted to the main looper before it asserts.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();

        assertFalse(displayed[0]);
        // No "json" value was saved, so no response was stored.
        assertNull(activity.getSharedPreferences("PREFERENCE", 0).getString("json", null));
    }

    @Test
    public void feedRequestLoadsTheSubAppFeed() throws Exception {
        // result is static, so a value left by another test would satisfy the await at once; it is
        // cleared first.
        RequestTask.result = null;

        new RequestTask(activity).execute();
        await(() -> RequestTask.result != null);

        // FeedServer maps the URL path onto stubs/data whatever the host is, so the result must
        // equal that file's bytes decoded as UTF-8.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/data/cb2/minecraft.json")), StandardCharsets.UTF_8),
                RequestTask.result);
    }

    @Test
    public void redirectsAreFollowedToTheMarket() throws Exception {
        RedirectURL redirect = new RedirectURL();

        redirect.exec(activity, "http://appwall.example:1628/click/2/com.example.blockbuilder");

        // String.valueOf turns a still-null result into "null", so the check neither throws nor
        // passes before the market link arrives.
        await(() -> String.valueOf(redirect.getResultUrl()).startsWith("market://"));
        assertEquals("market://details?id=com.example.blockbuilder", redirect.getResultUrl());
    }

    /**
     * Records which of the two outcomes the task reported; failed is set only by
     * onConnectionInternet.
     */
    private static class Callback implements IAsyncTask {
        List<RSSEntry> entries;
        boolean failed;

        public void onConnectionInternet() {
            failed = true;
        }

        public void onLoadFinished(List<RSSEntry> allEntries) {
            entries = allEntries;
        }
    }

    @Test
    public void rssFeedIsParsedIntoItsEntries() throws Exception {
        Callback callback = new Callback();

        new RssAsyncTask("http://games-feed.example/rss.xml", callback, activity).execute();
        await(() -> callback.entries != null);

        assertEquals(2, callback.entries.size());
        RSSEntry first = callback.entries.get(0);
        assertEquals("Creeper skin", first.getTitle());
        assertEquals("http://games-feed.example/skins/creeper", first.getLink());
        assertEquals("A green skin", first.getDescription());
        // The publication date is compared as the feed's raw text, with no date parsing.
        assertEquals("Mon, 14 Dec 2026 10:00:00 GMT", first.getPubDate());
        assertEquals("Knight skin", callback.entries.get(1).getTitle());
    }

    @Test
    public void unreachableRssFeedReportsNoConnection() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port number that nothing listens
        // on, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Callback callback = new Callback();

        // The request goes to localhost, which the default proxy exclusions leave unproxied, so it
        // hits the closed port directly instead of the server.
        new RssAsyncTask("http://localhost:" + closedPort + "/rss.xml", callback, activity).execute();
        await(() -> callback.failed);

        // The entries stay null, so a failed load never calls onLoadFinished.
        assertNull(callback.entries);
    }
}
