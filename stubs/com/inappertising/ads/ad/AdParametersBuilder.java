/*
 * Stand-in for the ad service's parameter builder (an ad service, not rebuilt here): the setters
 * this app calls, each kept under its name for the built AdParameters.
 */
package com.inappertising.ads.ad;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdParametersBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private AdParametersBuilder set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public AdParametersBuilder setAppKey(String appKey) {
        return set("appKey", appKey);
    }

    public AdParametersBuilder setAffId(String affId) {
        return set("affId", affId);
    }

    public AdParametersBuilder setPlacementKey(String placementKey) {
        return set("placementKey", placementKey);
    }

    public AdParametersBuilder setPublisherId(String publisherId) {
        return set("publisherId", publisherId);
    }

    public AdParametersBuilder setMarket(String market) {
        return set("market", market);
    }

    public AdParametersBuilder setCreatedDate(String createdDate) {
        return set("createdDate", createdDate);
    }

    public AdParametersBuilder setScaleToFit(boolean scaleToFit) {
        return set("scaleToFit", scaleToFit);
    }

    public AdParametersBuilder setSize(AdSize size) {
        return set("size", size);
    }

    public AdParameters build() {
        return new AdParameters(new LinkedHashMap<>(values));
    }
}
