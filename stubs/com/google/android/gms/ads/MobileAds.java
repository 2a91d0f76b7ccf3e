// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): initialisation. No adapter is ever
// ready, as no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    private static InitializationStatus status;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        status = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.singletonMap(MobileAds.class.getName(),
                        new AdapterStatus(AdapterStatus.State.NOT_READY, "No ad network here", 0));
            }
        };
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }

    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    public static void registerWebView(WebView webView) {
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
