/*
 * Stand-in for the ad service's ad request parameters (an ad service, not rebuilt here): it holds
 * what AdParametersBuilder was given.
 */
package com.inappertising.ads.ad;

import java.util.Map;

public class AdParameters {
    private final Map<String, Object> values;

    AdParameters(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
