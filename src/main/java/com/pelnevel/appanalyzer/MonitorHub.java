/*
 * Process-wide singleton that relays monitoring events. Traffic rates, network type and signal go
 * to NotificationLogic and, when set, to the LiveStripOverlay callback. Session start and end go
 * to every registered InternalListener in registration order.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MonitorHub {
    private List pendingListeners = new ArrayList<>();
    private List listeners = new ArrayList<>();
    private static volatile MonitorHub instance;
    private Context context;
    private MonitorStatus networkStatus = new MonitorStatus(false, -1, -1);
    private LiveStripOverlay callback = null;

    /**
     * Synchronized so only one instance is ever built. The context from the first call is kept,
     * and contexts passed on later calls are ignored.
     */
    static synchronized MonitorHub getInstance(@NonNull Context con) {
        if (instance == null)
            instance = new MonitorHub(con);
        return instance;
    }

    private MonitorHub(Context con) {
        context = con;
    }

    /**
     * While monitoring is disabled, the rates are dropped and the notification text is set to an
     * empty string.
     */
    private void sendRates(double downloadMBS, double uploadMBS) {
        if (Config.isMonitoringEnabled()) {
            NotificationLogic.setDownloadMbps(downloadMBS);
            NotificationLogic.setUploadMbps(uploadMBS);
        } else {
            NotificationLogic.pushNotification("");
        }
    }

    /**
     * contains uses equals, so a listener equal to one already registered is not added twice;
     * removeListener drops its first match.
     */
    void addListener(InternalListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    void removeListener(InternalListener listener) {
        listeners.remove(listener);
    }

    void onEnabledChanged(MonitorStatus status, boolean on) {
        String statusText = on ? "enabled" : "disabled";
        NotificationLogic.pushNotification(statusText);
    }

    void reportEvent(String networkType, int signal) {
        NotificationLogic.updateNetworkType(networkType, signal);
        if (callback != null) {
            callback.setSignal(signal, networkType);
        }
    }

    /**
     * Unlike reportEvent, this also passes the operator to the notification; the overlay still
     * receives only the signal and type.
     */
    void reportEventDetail(String networkType, int signal, String networkOperator) {
        NotificationLogic.updateNetworkInfo(networkType, signal, networkOperator);
        if (callback != null) {
            callback.setSignal(signal, networkType);
        }
    }

    void notifySessionEnd(@NonNull SessionReport report, boolean sent, boolean sentToCollector) {
        // The ArrayList iterator is fail-fast, so a listener that adds or removes listeners inside
        // its callback makes this loop throw ConcurrentModificationException.
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            InternalListener ll = (InternalListener)i.next();
            ll.onSessionEnd(report, sentToCollector);
        }
    }

    void notifySessionStart(@NonNull SessionReport report) {
        AppLog.debug("PelnevelSDKInternalListener", "onSessionStart");
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            InternalListener ll = (InternalListener)i.next();
            ll.onSessionStart(report);
        }
    }


    /**
     * Both values are divided by 1,048,576 before being sent; for example, 2,097,152 becomes 2.0.
     */
    void updateTraffic(double sleepAverageDown, double sleepAverageUp) {
        double downSpeed = sleepAverageDown / (1024.0 * 1024.0);
        double upSpeed = sleepAverageUp / (1024.0 * 1024.0);
        sendRates(downSpeed, upSpeed);
    }

    /**
     * WIFI reports a connection. UNKNOWN reports a disconnection and resets the overlay signal to
     * 1 with an empty network type. Any other mode reports a disconnection only. With no callback
     * set, nothing happens.
     */
    void onNetworkModeChanged(InterfaceStats.Mode wifi) {
        if (wifi.equals(InterfaceStats.Mode.WIFI)) {
            if (callback != null) {
                callback.onWifiConnected();
            }
        } else if (wifi.equals(InterfaceStats.Mode.UNKNOWN)){
            if (callback != null) {
                callback.onWifiDisconnected();
            }
            if (callback != null) {
                callback.setSignal(1, "");
            }
        } else {
            if (callback != null) {
                callback.onWifiDisconnected();
            }
        }
    }

    /**
     * Passing null detaches the overlay; every use of callback here checks for null first.
     */
    void setCallback(LiveStripOverlay callback) {
        this.callback = callback;
    }
}
