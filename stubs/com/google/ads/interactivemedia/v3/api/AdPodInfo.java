// Stand-in for the Google IMA SDK (an ad service the registry does not serve): where an ad stands in its break.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getTotalAds();
    int getAdPosition();
    int getPodIndex();
    double getMaxDuration();
    double getTimeOffset();
}
