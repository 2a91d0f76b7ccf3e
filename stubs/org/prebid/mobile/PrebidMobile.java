// Stand-in for the Prebid Mobile SDK (an ad service the registry does not serve): it keeps its
// settings and reports, on initialisation, that the ad server could not be reached.
package org.prebid.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public final class PrebidMobile {
    private static String accountId = "";
    private static boolean initialized;

    private PrebidMobile() {
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void checkGoogleMobileAdsCompatibility(String version) {
    }

    public static void setPrebidServerAccountId(String id) {
        accountId = id;
    }

    public static String getPrebidServerAccountId() {
        return accountId;
    }

    public static void initializeSdk(Context context, String serverUrl, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InitializationStatus status = InitializationStatus.SERVER_STATUS_WARNING;
            status.setDescription("No Prebid server is reached here: " + serverUrl);
            if (listener != null) {
                listener.onInitializationComplete(status);
            }
        });
    }
}
