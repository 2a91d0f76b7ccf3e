// Stand-in for the FD player's PAK DRM client. Off a device there is no DRM module and no licence
// server: it keeps the token it is given and refuses every licence request.
package com.ZaldeNex.FDLivePlayerLib.RESTful;

import android.util.Log;

import com.ZaldeNex.FDLivePlayerLib.JNI.FDLivePlayerLibJNI;

public class FDDrmProcess {
    private static final String TAG = "FDDrmProcess";
    private final FDLivePlayerLibJNI jni;
    private String accessToken;

    public FDDrmProcess(FDLivePlayerLibJNI jni) {
        this.jni = jni;
    }

    public void initDrm(String token) {
        accessToken = token;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void initializeDevice() {
    }

    public boolean requestLicense(String entitlementPayload) {
        Log.e(TAG, "requestLicense: no licence server; refused");
        return false;
    }
}
