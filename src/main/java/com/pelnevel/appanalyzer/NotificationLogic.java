package com.pelnevel.appanalyzer;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Locale;

/**
 * The service's status notification: keeps the latest network type, signal, carrier and speeds,
 * and shows them in the shared builder's notification when one is set up.
 */
abstract class NotificationLogic {
    static final int NOTIFICATION_ID = 11111;
    static NotificationManager notificationManager;

    private static String networkType = "";
    private static int signal = Integer.MAX_VALUE;
    private static String detail = "";
    private static String carrierName = "";
    private static boolean nrConnected = false;
    private static double downloadMbps = -1;
    private static double uploadMbps = -1;
    private static float distance = -1;

    /** Clears the shown values before a new measurement round. */
    static void prepare() {
        networkType = "";
        signal = Integer.MAX_VALUE;
        detail = "";
        downloadMbps = -1;
        uploadMbps = -1;
        distance = -1;
    }

    static void setCarrierName(String name) {
        carrierName = name != null ? name : "";
    }

    static void updateNetworkType(String type, int signalValue) {
        networkType = type;
        signal = signalValue;
        pushNotification(null);
    }

    static void updateNetworkInfo(String type, int signalValue, String info) {
        detail = info != null ? info : "";
        updateNetworkType(type, signalValue);
    }

    static void updateNrState(boolean connected, String info) {
        nrConnected = connected;
        detail = info != null ? info : "";
    }

    static void setDownloadMbps(double mbps) {
        downloadMbps = mbps;
        pushNotification(null);
    }

    static void setUploadMbps(double mbps) {
        uploadMbps = mbps;
        pushNotification(null);
    }

    static void setSpeeds(double download, double upload) {
        downloadMbps = download;
        uploadMbps = upload;
        pushNotification(null);
    }

    static void markDownlinkStale() {
        downloadMbps = -1;
    }

    static void markUplinkStale() {
        uploadMbps = -1;
    }

    static void setDistance(float meters) {
        distance = meters;
    }

    /** The text the notification shows; a given status text replaces it. */
    static String statusText() {
        StringBuilder text = new StringBuilder(carrierName);
        if (!networkType.isEmpty())
            text.append(text.length() > 0 ? " " : "").append(networkType);
        if (signal != Integer.MAX_VALUE)
            text.append(" ").append(signal).append(" dBm");
        if (nrConnected && !detail.isEmpty())
            text.append(" (").append(detail).append(")");
        if (downloadMbps >= 0)
            text.append(String.format(Locale.US, " \u2193%.2f", downloadMbps));
        if (uploadMbps >= 0)
            text.append(String.format(Locale.US, " \u2191%.2f", uploadMbps));
        if (distance >= 0)
            text.append(String.format(Locale.US, " \u00b1%.0f m", distance));
        return text.toString();
    }

    /** Shows the status, or the given text when it is not null, in the service's notification. */
    static void pushNotification(String status) {
        if (notificationManager == null || NotificationHolder.notificationBuilder == null)
            return;
        NotificationHolder.notificationBuilder.setContentText(status != null ? status : statusText());
        notificationManager.notify(NOTIFICATION_ID, NotificationHolder.notificationBuilder.build());
    }

    static void removeNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancel(NOTIFICATION_ID);
        NotificationHolder.notificationBuilder = null;
    }
}
