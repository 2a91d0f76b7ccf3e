// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): a full-screen Ad Manager ad (none
// loads here, so the callers only ever hold the type).
package com.google.android.gms.ads.admanager;

import android.app.Activity;

public abstract class AdManagerInterstitialAd {
    public abstract String getAdUnitId();

    public abstract void show(Activity activity);
}
