/*
 * Checks AppInstallingReceiver through package-added broadcasts under Robolectric, reading what
 * the tracker logged under its tag. Each test marks packages in SharedPrefs as awaiting an install
 * or a promo install. A waiting package must give exactly one INSTALL event carrying the app
 * settings, even when it is reported twice. A promo package must give one PROMO_INSTALL, and an
 * unmarked package nothing. The helper is released after each test because App opens one for every
 * fresh application.
 */
package jeff.killer.skins.minecraft;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.inappertising.ads.tracking.ModernTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.receivers.AppInstallingReceiver;
import jeff.killer.skins.minecraft.sharedpreferences.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppInstallingReceiverTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        HelperFactory.releaseHelper();
    }

    private void installed(String packageName) {
        // Robolectric matches manifest receivers by action alone, so the receiver is named.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName))
                .setClass(context, AppInstallingReceiver.class));
        // Runs the queued broadcast on the main looper, so the receiver has finished before the
        // assertions.
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag(ModernTracker.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void waitingPackageSendsOneInstall() {
        new SharedPrefs(context).setPackages4Install("com.example.game", true);

        installed("com.example.game");
        // The same package reported again must not log a second event.
        installed("com.example.game");

        assertEquals(1, events().size());
        assertTrue(events().get(0).startsWith("INSTALL "));
        // The value is the test build's app_key resource, which shows that the event carries the
        // app settings.
        assertTrue(events().get(0).contains("app_key=local-app-key"));
    }

    @Test
    public void promoPackageSendsPromoInstallAndUnmarkedSendsNothing() {
        new SharedPrefs(context).setPackages4InstallPromo("com.example.promo", true);

        // The unmarked package goes first, so a single logged event proves it produced nothing.
        installed("com.example.other");
        installed("com.example.promo");

        assertEquals(1, events().size());
        assertTrue(events().get(0).startsWith("PROMO_INSTALL "));
    }
}
