/*
 * Stand-in for the ad service's ad sizes (an ad service, not rebuilt here): only the size this
 * app asks for.
 */
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER
}
