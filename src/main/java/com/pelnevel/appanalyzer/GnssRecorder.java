/*
 * Controls GNSS recording through static state that every instance shares. The constructor fills
 * in the location manager, report sink, handler, three Gnss accumulators and two listeners, then
 * marks the class initialized. start and stop do nothing until a constructor has run, and the
 * recording flag makes repeated calls to either one return early. start resets the GPS and Galileo
 * accumulators and registers both callbacks. stop unregisters them, finishes both listeners,
 * stamps the accumulators with synced time and, on a forced stop, sends each accumulator that
 * counted satellites.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

class GnssRecorder {
// Helper objects
private static LocationManager locationManager;

private static Reporter sink;
private static GnssStatusListener statusListener;
private static GnssMeasurementsListener measurementsListener;

// Data & Flags
private static boolean recording = false; // Actual recording state
private static Gnss gps;
private static Gnss galileo;

private static Gnss secondaryGps;

// Handler
private static Handler handler;

private static boolean initialized = false;

/**
 * Each construction overwrites every static field, so the latest instance's context, sink and
 * handler serve all later start and stop calls.
 */
GnssRecorder(Context context, Reporter reportSink, Handler handler) {
    int apiVersion = Build.VERSION.SDK_INT;

    GnssRecorder.handler = handler;
    GnssRecorder.sink = reportSink;

    GnssRecorder.gps = new Gnss("GPS");
    galileo = new Gnss("Galileo");

    // start and stop here neither reset nor send secondaryGps; it is only handed to the two
    // listeners.
    GnssRecorder.secondaryGps = new Gnss("GPS");
    measurementsListener = new GnssMeasurementsListener(gps, galileo, secondaryGps);
    statusListener = new GnssStatusListener(gps, galileo, secondaryGps);

    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    initialized = true;
    AppLog.debug("GnssLogic", "GNSS data will be recorded " + apiVersion);
}

/**
 * Registers the {@link #measurementsListener} and the {@link #statusListener} with the {@link #locationManager}.
 *
 */
static void start(int rawCount) {
    // prepare runs before the guard, so it runs even when recording is already active or no
    // constructor has run yet.
    NotificationLogic.prepare();

    if (!initialized || recording) {
        return;
    }

    gps.reset();
    gps.rawCount = rawCount;
    galileo.reset();
    galileo.rawCount = rawCount;
    try {
        // The flag is set before registration, so it stays true even if a SecurityException is
        // caught. A later start then returns early until stop clears it.
        recording = true;
        locationManager.registerGnssMeasurementsCallback(measurementsListener);
        // Status callbacks are delivered on the stored handler, while the measurements callback is
        // registered without a handler.
        locationManager.registerGnssStatusCallback(statusListener, handler);
        measurementsListener.reset();
        statusListener.reset();
    } catch (SecurityException exception) {
        AppLog.warn("GnssLogic", exception.toString());
    }
}

/**
 * Unregisters the {@link #measurementsListener} and the {@link #statusListener} from the {@link #locationManager}.
 *
 */
static void stop(boolean force) {
    if (!initialized || !recording)
        return;

    // Unregistration failures are only logged, so the listeners are still finished and the flag is
    // still cleared afterwards.
    try {
        locationManager.unregisterGnssMeasurementsCallback(measurementsListener);
        locationManager.unregisterGnssStatusCallback(statusListener);
    } catch (Exception e) {
        AppLog.warn("GnssLogic", e.toString());
    }
    measurementsListener.finish(force);
    statusListener.finish();
    gps.timestamp = TimeUtils.syncedMicros();
    galileo.timestamp = TimeUtils.syncedMicros();

    // Data is sent only on a forced stop, and only for an accumulator that counted at least one
    // satellite. Otherwise nothing is sent.
    if (gps.gpsSatelliteCountAll > 0 && force) {
        sink.sendGnss(gps);
    }

    if (galileo.gpsSatelliteCountAll > 0 && force) {
        sink.sendGnss(galileo);
    }

    recording = false;
}
}
