// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): app events from an ad's creative.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
