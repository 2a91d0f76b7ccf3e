// Stand-in for the Prebid Mobile SDK (an ad service the registry does not serve): the targeting
// values sent with ad requests, kept here.
package org.prebid.mobile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TargetingParams {
    private static final Map<String, Set<String>> extData = new HashMap<>();
    private static String storeUrl;
    private static Float latitude;
    private static Float longitude;

    private TargetingParams() {
    }

    public static void setStoreUrl(String url) {
        storeUrl = url;
    }

    public static String getStoreUrl() {
        return storeUrl;
    }

    public static void setUserLatLng(Float lat, Float lng) {
        latitude = lat;
        longitude = lng;
    }

    public static Float getUserLatitude() {
        return latitude;
    }

    public static Float getUserLongitude() {
        return longitude;
    }

    public static synchronized void addExtData(String key, String value) {
        extData.computeIfAbsent(key, k -> new HashSet<>()).add(value);
    }

    public static synchronized void removeExtData(String key) {
        extData.remove(key);
    }

    public static synchronized Map<String, Set<String>> getExtDataDictionary() {
        return new HashMap<>(extData);
    }
}
