/*
 * Stand-in for the ad service's SDK entry point (an ad service, not rebuilt here). There is no ad
 * network: a preload is ready at once when the device is online and fails when it is not; a show
 * is logged and dismissed. Listeners hear of it on the main thread, as from a network.
 */
package com.inappertising.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SDKManager {
    public static final String TAG = "SDKManager";
    private static final SDKManager instance = new SDKManager();

    public static SDKManager get() {
        return instance;
    }

    public void preloadFullscreenAd(Activity activity) {
        final Interstitial interstitial = Interstitial.forContext(activity);
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (interstitial.listener == null) {
                    return;
                }
                if (online) {
                    interstitial.listener.onAdLoaded(interstitial);
                    interstitial.listener.onAdReady(interstitial);
                } else {
                    interstitial.listener.onAdReadyFailed(interstitial);
                }
            }
        });
    }

    public void showFullscreenAd(Activity activity) {
        final Interstitial interstitial = Interstitial.forContext(activity);
        Log.i(TAG, "show " + interstitial.parameters);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (interstitial.listener != null) {
                    interstitial.listener.onDismiss(interstitial);
                }
            }
        });
    }
}
