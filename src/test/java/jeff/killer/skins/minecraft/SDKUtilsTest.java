package jeff.killer.skins.minecraft;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.inappertising.ads.SDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import jeff.killer.skins.minecraft.activities.WebActivity;
import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.utils.SDKUtils;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {
    /**
     * A WebActivity, not a plain Activity, hosts the ad calls.
     */
    private final Activity activity = Robolectric.buildActivity(WebActivity.class).setup().get();

    @After
    public void tearDown() {
        HelperFactory.releaseHelper();
    }

    @Test
    public void autoShowPreloadShowsTheAdOnceReady() {
        SDKUtils.preloadFullscreenAd(activity, true);
        // Not ready yet, because the ready callback is only posted and has not run.
        assertFalse(SDKUtils.isReady());

        // Runs the posted ready callback, then the auto show and its dismissal, then whatever
        // those post in turn.
        shadowOf(getMainLooper()).idle();

        // SDKManager logs one line per show, so exactly one show happened.
        assertEquals(1, ShadowLog.getLogsForTag(SDKManager.TAG).size());
        // The logged line holds the AdParameters map, so the show used the ir_game placement.
        assertTrue(ShadowLog.getLogsForTag(SDKManager.TAG).get(0).msg.contains("placementKey=ir_game"));
        // After the show the next ad is preloaded, to be shown on demand.
        assertTrue(SDKUtils.isReady());
    }

    @Test
    public void failedPreloadIsRetried30sLater() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry fires.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SDKUtils.preloadFullscreenAd(activity, false);
        shadowOf(getMainLooper()).idle();
        assertFalse(SDKUtils.isReady());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // At 29 s the retry has not yet run; one more second reaches the 30 s delay, and with the
        // network back its preload succeeds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(SDKUtils.isReady());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SDKUtils.isReady());
    }
}
