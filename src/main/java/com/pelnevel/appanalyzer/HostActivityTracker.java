/*
 * Keeps a single shared host-activity record in static state and tracks whether it is open through
 * activeHostNumber, where -1 means closed. startRecord fills the record with the next persisted
 * sequence number, the elapsed-realtime start, the synced clock when TimeUtils reports sync, and
 * the latest good location with its tile id, then publishes the number. finishRecord computes the
 * elapsed duration and clears both the record and the marker. Each returns early when the marker
 * already shows the state it would produce, and isAppInForeground separately checks the running
 * process list.
 */
package com.pelnevel.appanalyzer;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;

import java.util.List;

abstract class HostActivityTracker {
    static int activeHostNumber = -1;
    private final static HostActivityReport currentRecord = new HostActivityReport();
    private static LocationProvider locationProvider;

    static void finishRecord() {
        if (activeHostNumber == -1) {
            return;
        }
        synchronized (currentRecord) {
            currentRecord.duration = TimeUtils.elapsedRealtimeMicros() - currentRecord.startTime;
            activeHostNumber = -1;
            currentRecord.reset();
        }
    }

    static void startRecord() {
        if (activeHostNumber != -1) {
            return;
        }
        synchronized (currentRecord) {
            currentRecord.hostActivityNumber = Util.nextHostActivityNumber();
            currentRecord.startTime = TimeUtils.elapsedRealtimeMicros();
            if (TimeUtils.isSynced()) {
                currentRecord.sessionBytes = TimeUtils.syncedMicros();
            }
            Location lastLoc = null;
            if (locationProvider != null) {
                lastLoc = locationProvider.getGoodLocation();
            }
            if (lastLoc != null) {
                currentRecord.latitude = lastLoc.getLatitude();
                currentRecord.longitude = lastLoc.getLongitude();
                currentRecord.tileId = Tile.calculateTileId(lastLoc.getLatitude(), lastLoc.getLongitude());
            }
            // The number is published only after every field is filled, so isRecording turns true
            // once the record is complete.
            activeHostNumber = currentRecord.hostActivityNumber;
        }
    }

    static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // No process list is treated as not being in the foreground.
        if (processes == null) {
            return false;
        }

        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    static boolean isRecording() {
        return activeHostNumber > -1;
    }
}
