package com.pelnevel.appanalyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Handles connectivity, power and host-activity broadcasts. It must be registered with
 * getIntentFilter so that every handled action is delivered.
 */
public class CommonBroadcastReceiver extends BroadcastReceiver {
    private NetInfo connectivityState;
    private ProbeController serviceController;

    public CommonBroadcastReceiver(ProbeController probeController, NetInfo state) {
        connectivityState = state;
        serviceController = probeController;
    }

    private void onPowerConnected() {
    }

    private void onPowerDisconnected() {
    }

    private void onConnectivityChanged() {
        boolean wifiStatusChanged = false;
        // Read before refresh, so that comparing with the state after refresh detects a Wi-Fi
        // change.
        boolean prev = NetInfo.isWifiConnected();

        connectivityState.refresh(false);

        try {
            wifiStatusChanged = (prev != NetInfo.isWifiConnected());

            if (wifiStatusChanged) {
                // The socket is reconnected only on a Wi-Fi change, but a new round runs on every
                // connectivity broadcast. Exceptions are logged so that onReceive does not throw.
                serviceController.reconnectSocket();
            }

            serviceController.runNextRound();
        } catch (Exception ex) {
            AppLog.warn("CBR", ex.toString());
        }
    }

    /**
     * Lists exactly the actions that onReceive dispatches.
     */
    public static IntentFilter getIntentFilter()
    {
        IntentFilter f = new IntentFilter("pelnevelServiceHostActive");
        f.addAction("pelnevelServiceHostInactive");
        f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Power intents
        f.addAction(Intent.ACTION_POWER_CONNECTED);
        f.addAction(Intent.ACTION_POWER_DISCONNECTED);

        return f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Broadcasts without an action are ignored.
        if (action == null) {
            return;
        }

        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION: onConnectivityChanged(); break;
            case Intent.ACTION_POWER_CONNECTED:       onPowerConnected();    break;
            case Intent.ACTION_POWER_DISCONNECTED:    onPowerDisconnected(); break;
            case "pelnevelServiceHostActive":             HostActivityTracker.startRecord(); break;
            case "pelnevelServiceHostInactive":           HostActivityTracker.finishRecord(); break;
        }
    }
}
