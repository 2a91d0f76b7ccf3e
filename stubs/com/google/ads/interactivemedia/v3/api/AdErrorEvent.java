// Stand-in for the Google IMA SDK (an ad service the registry does not serve): an ad error as it is reported.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    Object getUserRequestContext();

    interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
