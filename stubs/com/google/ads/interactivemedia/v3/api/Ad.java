// Stand-in for the Google IMA SDK (an ad service the registry does not serve): an ad's description.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();
    String getCreativeId();
    String getCreativeAdId();
    String getTitle();
    String getDescription();
    String getAdvertiserName();
    String getAdSystem();
    double getDuration();
    int getVastMediaBitrate();
    AdPodInfo getAdPodInfo();
}
