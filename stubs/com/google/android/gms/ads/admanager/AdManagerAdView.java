// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): an Ad Manager banner. No ad network
// is reached here: each load ends, on the main thread, in onAdFailedToLoad with "no fill" (code 3).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends ViewGroup {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener;
    private AppEventListener appEventListener;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize size) {
        adSizes = new AdSize[]{size};
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = sizes.clone();
    }

    public AdSize getAdSize() {
        return adSizes.length == 0 ? null : adSizes[0];
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AppEventListener getAppEventListener() {
        return appEventListener;
    }

    public void setAppEventListener(AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
