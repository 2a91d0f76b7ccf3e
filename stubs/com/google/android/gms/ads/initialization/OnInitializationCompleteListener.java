// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): told when initialisation ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
