/*
 * Declares a location source that can be started and stopped, returns recent fixes chosen for a
 * moment, a time or a session window, and takes requests for updates.
 */
package com.pelnevel.appanalyzer;

import android.location.Location;

interface LocationProvider {

    boolean start();

    void stop();

    boolean isStarted();

    Location getGoodLocation();

    Location getGoodRadioLocation(long radioTimeUs);

    Location getGoodSessionLocation(long startTime, long duration);

    Location getLastKnownLocation();

    long getLocationRequestTime();

    void requestLocationUpdate();

    void requestLocationUpdate(boolean force);

}
