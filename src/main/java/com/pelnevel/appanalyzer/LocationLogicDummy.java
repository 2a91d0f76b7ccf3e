/*
 * Implements LocationProvider with no behaviour: start and isStarted report true, every location
 * getter returns null, the request time is 0, and stop and both update requests do nothing.
 */
package com.pelnevel.appanalyzer;

import android.location.Location;

public class LocationLogicDummy implements  LocationProvider{


    @Override
    public boolean start() {
        // Returning true lets callers carry on as if location tracking had started.
        return true;
    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isStarted() {
        return true;
    }

    @Override
    public Location getLastKnownLocation() {
        return null;
    }

    @Override
    public Location getGoodLocation() {
        return null;
    }

    @Override
    public Location getGoodRadioLocation(long radioTimeUs) {
        return null;
    }

    @Override
    public Location getGoodSessionLocation(long startTime, long duration) {
        return null;
    }

    @Override
    public long getLocationRequestTime() {
        return 0;
    }

    @Override
    public void requestLocationUpdate(boolean background) {

    }

    @Override
    public void requestLocationUpdate() {

    }
}
