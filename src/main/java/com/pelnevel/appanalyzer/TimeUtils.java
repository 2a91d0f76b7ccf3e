/*
 * Converts Android timestamps from several clocks onto one synced timeline in microseconds or
 * milliseconds. Until setSyncTime is called, synced time is simply the wall clock. After that call
 * it is a stored offset plus elapsed realtime, so it is unaffected by later wall-clock changes.
 * Event times taken on the elapsed-realtime clock are mapped by subtracting the event's age from
 * the current synced time. The static offset and flag are written only by setSyncTime and read by
 * every synced call.
 */
package com.pelnevel.appanalyzer;

import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.SignalStrength;

abstract class TimeUtils {

    static long cellInfoTime(CellInfo cellInfo) {
        // From API 30 the cell timestamp is in elapsed-realtime milliseconds, and its age is
        // subtracted from synced time.
        if (Build.VERSION.SDK_INT >= 30) {
            long measured_time = cellInfo.getTimestampMillis() * 1000;
            return syncedMicros() - (elapsedRealtimeMicros() - measured_time);
        } else {
            long value = cellInfo.getTimeStamp();
            // The time stamp may be based on either the elapsed realtime or the uptime clock
            long difference1 = Math.abs(SystemClock.elapsedRealtimeNanos() - value);
            long difference2 = Math.abs(SystemClock.uptimeMillis() * 1000000L - value);
            long measured_time;
            // Chooses the clock closer to the value. For example, with a value of 5e9 ns, uptime
            // 5.1e9 ns and elapsed 9e9 ns, uptime wins and the age is 100,000 µs.
            if (difference2 <= difference1) {
                measured_time = SystemClock.uptimeMillis() * 1000L;
            } else {
                measured_time = SystemClock.elapsedRealtimeNanos() / 1000L;
            }
            return syncedMicros() - (measured_time - value / 1000L);
        }
    }

    static long wallClockMicros() {
        // The result only has millisecond resolution, scaled up to microseconds.
        return System.currentTimeMillis() * 1000;
    }

    static long wallClockMillis() {
        return System.currentTimeMillis();
    }

    static long locationTimeMicros(Location location) {
            // Returns the fix time on the elapsed-realtime clock, not as a wall time.
            return location.getElapsedRealtimeNanos() / 1000;
    }

    static long locationWallMicros(Location location) {
            long measured_time = location.getElapsedRealtimeNanos() / 1000;
            // For example, synced now 1,000,000,000 µs, elapsed now 50,000,000 µs and a fix at
            // 49,000,000 µs give 999,000,000.
            return syncedMicros() - (elapsedRealtimeMicros() - measured_time);
    }

    static long locationWallMillis(Location location) {
            long measured_time = location.getElapsedRealtimeNanos() / 1000;
            return (syncedMicros() - (elapsedRealtimeMicros() - measured_time)) / 1000;
    }

    static long elapsedRealtimeMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }

    static long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    static long signalTimeMicros(SignalStrength strength) {
        // signalTimestampOffset already returns synced milliseconds; this only scales the value to
        // microseconds.
        return signalTimestampOffset(strength) * 1000;
    }

    static long signalTimestampOffset(SignalStrength strength) {
        // For example, synced 10,000 ms, elapsed 3,000 ms and an event at 2,500 ms give 9,500 ms.
        return syncedMillis() - elapsedRealtimeMillis() + strength.getTimestampMillis();
    }

    /**
     * Offset in milliseconds, equal to the epoch time minus elapsed realtime at the moment of
     * sync.
     */
    private static long syncOffset;
    private static boolean synced;

    static long syncedMicros() {
        if (!synced) {
            return wallClockMicros();
        } else {
            return syncOffset * 1000 + (SystemClock.elapsedRealtimeNanos() / 1000);
        }
    }

    static long syncedMillis() {
        if (!synced) {
            return wallClockMillis();
        } else {
            return syncOffset + elapsedRealtimeMillis();
        }
    }

    static boolean isSynced() {
        return synced;
    }

    static void setSyncTime(long epochTime) {
        // epochTime must be in milliseconds. For example, 10,000 at elapsed 3,000 stores 7,000, so
        // syncedMillis at elapsed 4,000 returns 11,000.
        syncOffset = (epochTime - SystemClock.elapsedRealtime());
        synced = true;
    }
}
