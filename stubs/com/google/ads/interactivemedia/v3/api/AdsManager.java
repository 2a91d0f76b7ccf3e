// Stand-in for the Google IMA SDK (an ad service the registry does not serve): plays the ads of a request.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager {
    void addAdEventListener(AdEvent.AdEventListener listener);
    void removeAdEventListener(AdEvent.AdEventListener listener);
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);
    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);
    List<Float> getAdCuePoints();
    Ad getCurrentAd();
    void discardAdBreak();
    void start();
    void pause();
    void resume();
    void skip();
    void destroy();
}
