/*
 * Provides static calls to preload, check and show a fullscreen interstitial through the ads SDK.
 * The stored context is the Activity handed to the SDK. FullscreenLoader is the SDK listener: it
 * tracks readiness and shows the ad at once when auto-show was asked for. After each show it
 * preloads the next ad, and after a failed preparation it retries 30 seconds later.
 */
package jeff.killer.skins.minecraft.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;

public class SDKUtils {
    /**
     * Set by preloadFullscreenAd and cast to Activity when preloading and showing, so it must be
     * an Activity.
     */
    private static Context mContext;
    private static FullscreenLoader loader = new FullscreenLoader();

    public static void preloadFullscreenAd(Context context, boolean autoShow) {
        mContext = context;
        loader.preloadFullscreenAd(autoShow);
    }

    public static boolean isReady() {
        return loader.isReady();
    }

    public static void showFullscreenAd() {
        loader.showFullscreenAd();
    }

    /*FullscreenLoader*/
    private static class FullscreenLoader implements Interstitial.InterstitialListener {
        /**
         * Static in the nested class, so this state is shared with the one loader instance.
         */
        private static boolean isReady = false;
        private static boolean isAutoShow = false;

        public FullscreenLoader() {
        }

        public boolean isReady() {
            // While auto-show is pending this reports false, so a caller does not show the same ad
            // as well.
            return isReady && !isAutoShow;
        }

        @Override
        public void onAdLoaded(Interstitial interstitial) {
            //Empty
        }

        @Override
        public void onAdLoadFailed(Interstitial interstitial) {
            //Empty
        }

        @Override
        public void onAdReady(Interstitial interstitial) {
            isReady = true;
            if (isAutoShow) {
                showFullscreenAd();
            }
        }

        @Override
        public void onAdReadyFailed(Interstitial interstitial) {
            Runnable runnable = new Runnable() {
                public void run() {
                    // The retry keeps the earlier auto-show choice and runs 30000 ms, that is 30
                    // s, later.
                    preloadFullscreenAd(isAutoShow);
                }
            };
            // new Handler() binds to the calling thread's Looper, so this callback must arrive on
            // a thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(runnable, 30000);
        }

        @Override
        public void onDismiss(Interstitial interstitial) {
            //Empty
        }

        @Override
        public void onAdClick(Interstitial interstitial) {

        }

        public void preloadFullscreenAd(boolean autoShow) {
            // Readiness is reset before each preload, so isReady stays false until onAdReady.
            isReady = false;
            isAutoShow = autoShow;
            // The listener is set again on each preload.
            Interstitial.get(mContext, DeviceUtils.getAdFullscreenParams(mContext)).setListener(this);
            SDKManager.get().preloadFullscreenAd((Activity) mContext);
        }

        public void showFullscreenAd() {
            // Does nothing until onAdReady has set the flag.
            if (isReady) {
                SDKManager.get().showFullscreenAd((Activity) mContext);
                // After a show, the next ad is preloaded without auto-show.
                isAutoShow = false;
                preloadFullscreenAd(isAutoShow);
            }
        }
    }
}
