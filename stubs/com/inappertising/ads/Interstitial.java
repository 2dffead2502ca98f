/*
 * Stand-in for the ad service's fullscreen ad (an ad service, not rebuilt here): one per context,
 * keeping its parameters and its listener for SDKManager.
 */
package com.inappertising.ads;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;

import java.util.Map;
import java.util.WeakHashMap;

public class Interstitial {
    private static final Map<Context, Interstitial> interstitials = new WeakHashMap<>();

    AdParameters parameters;
    InterstitialListener listener;

    public static synchronized Interstitial get(Context context, AdParameters parameters) {
        Interstitial interstitial = forContext(context);
        interstitial.parameters = parameters;
        return interstitial;
    }

    static synchronized Interstitial forContext(Context context) {
        Interstitial interstitial = interstitials.get(context);
        if (interstitial == null) {
            interstitial = new Interstitial();
            interstitials.put(context, interstitial);
        }
        return interstitial;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public interface InterstitialListener {
        void onAdLoaded(Interstitial interstitial);

        void onAdLoadFailed(Interstitial interstitial);

        void onAdReady(Interstitial interstitial);

        void onAdReadyFailed(Interstitial interstitial);

        void onDismiss(Interstitial interstitial);

        void onAdClick(Interstitial interstitial);
    }
}
