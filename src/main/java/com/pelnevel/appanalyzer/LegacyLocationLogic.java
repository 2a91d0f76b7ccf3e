/*
 * Keeps a static cache of the ten most recent location fixes and answers location queries from it.
 * start registers a passive listener. requestLocationUpdate switches to an active GPS or network
 * listener when the newest cached fix is missing or older than Config.locationUpdateFrequency, and
 * the next fix that arrives switches back to passive. The getters scan the cache newest-first.
 * They take the newest fresh fix, but an older fix that is at least as accurate replaces it and
 * ends the scan. Before a non-GPS fix is returned, its time is rewritten with
 * TimeUtils.locationWallMillis.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class LegacyLocationLogic implements LocationListener, LocationProvider {
    /**
     * Records which kind of registration this listener holds. Null means none, either after stop
     * or after a failed active request.
     */
    private enum LocationMode {
        PASSIVE,
        ACTIVE
    }

    private static final String TAG = "LocLogicLegacy";
    private LocationManager locationManager;
    /**
     * Provider of the last active request. requestActiveLocation reads it to alternate between GPS
     * and network.
     */
    private String activeProvider;
    private boolean started = false;

    private LocationMode locationMode;
    /**
     * Elapsed-realtime micros of the last successful active registration, used only for the
     * five-second throttle.
     */
    private long activeRequestTime = 0;
    /**
     * Synced micros of the last successful active registration, returned by
     * getLocationRequestTime. It is zero before the first one.
     */
    private long locationRequestTime = 0;
    private long lastLocationChangeTime = 0;
    /**
     * Static, so every instance shares it. It holds Location objects in arrival order, newest
     * last, and onLocationChanged caps it at ten.
     */
    private static final List cachedLocations = new ArrayList<Location>();


    LegacyLocationLogic(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Request (active) location update based on Config.locationUpdateFrequency.
     */
    @Override
    public void requestLocationUpdate() {
        AppLog.debug(TAG, "Requesting location update");
        // if outdated, request active location
        Location location = null;
        // Takes the lock used by onLocationChanged so that the size check and the get see the same
        // list state.
        synchronized (cachedLocations) {
            if (cachedLocations.size() > 0) {
                location = (Location) cachedLocations.get(cachedLocations.size() - 1);
            }
        }
        // Age is elapsed millis now minus the fix time converted from micros. For example, a fix
        // at 100,000,000 µs checked at 130,000 ms is 30,000 ms old, and it is refreshed only if
        // Config.locationUpdateFrequency is below 30,000.
        if (location == null) {
            AppLog.debug(TAG, "No fresh location found, requesting update");
            requestActiveLocation();
        } else if ((TimeUtils.elapsedRealtimeMillis()
                - TimeUtils.locationTimeMicros(location) / 1000) > Config.locationUpdateFrequency) {
            AppLog.debug(TAG, "No fresh location found, requesting update");
            requestActiveLocation();
        }

    }

    /**
     * The force flag is ignored, so this makes the same freshness check as the no-argument form.
     */
    @Override
    public void requestLocationUpdate(boolean force) {
        this.requestLocationUpdate();

    }

    /**
     * Replaces any current registration with a single active provider. The five-second throttle
     * (5,000,000 µs) applies only while already ACTIVE, so a call made from PASSIVE mode or after
     * stop always proceeds.
     */
    private void requestActiveLocation() {
        // Not more than once every 5 secs
        if (locationMode == LocationMode.ACTIVE
                && (TimeUtils.elapsedRealtimeMicros() - activeRequestTime) < 5000000) {
            return;
        }

        AppLog.debug(TAG, "Requesting active location");
        // GPS is taken when no provider was chosen yet, the last one was network, or network is
        // disabled. With both enabled, consecutive requests alternate between GPS and network.
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) &&
                (activeProvider == null || activeProvider.equals(android.location.LocationManager.NETWORK_PROVIDER)
                        || !locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER))){
            activeProvider = android.location.LocationManager.GPS_PROVIDER;
        }
        else if (locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)){
            activeProvider = android.location.LocationManager.NETWORK_PROVIDER;
        }
        else{
            AppLog.debug(TAG, "No active location providers enabled");
            return;
        }
        AppLog.debug(TAG, activeProvider);
        try {
            // Dropping the previous registration first leaves a single provider feeding
            // onLocationChanged.
            locationManager.removeUpdates(this);
            // Uses a 5,000 ms minimum interval and a zero minimum distance, so movement alone
            // never holds back a fix.
            locationManager.requestLocationUpdates(activeProvider, 5 * 1000, 0, this);
            // Timestamps and ACTIVE mode are set only once registering succeeded.
            activeRequestTime = TimeUtils.elapsedRealtimeMicros();
            locationRequestTime = TimeUtils.syncedMicros();
            locationMode = LocationMode.ACTIVE;
            AppLog.debug(TAG, "Requesting " + activeProvider + " location...");
        } catch (SecurityException e) {
            // no fine location permission; fall back to passive listening if possible
            locationMode = null;
            // Mode is cleared first because removeUpdates has already run. If mode were still
            // PASSIVE, requestPassiveLocation would return early and leave no registration at all.
            requestPassiveLocation();
        }
    }

    /**
     * Setups LocationListener used for collecting passive GPS.
     */
    boolean requestPassiveLocation() {
        // Returns true without touching the manager when already passive. It returns false when
        // registration throws a SecurityException, and in that case the mode is left unchanged.
        if (locationMode == LocationMode.PASSIVE) {
            return true;
        }
        try {
            // always remove updates first
            locationManager.removeUpdates(this);
            locationManager.requestLocationUpdates(android.location.LocationManager.PASSIVE_PROVIDER, 5 * 1000, 0, this);
            locationMode = LocationMode.PASSIVE;
            AppLog.debug(TAG, "Updates location passively");
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Get "best" location.
     */
    @Override
    public Location getGoodLocation() {
        AppLog.debug(TAG, "trying to get good location");
        Location currentLocation;
        Location bestLocation = null;

        long currentAge;
        long currentTimeStamp = TimeUtils.elapsedRealtimeMicros();
        for (int i = cachedLocations.size() - 1; i > -1; i--) {
            currentLocation = (Location) cachedLocations.get(i);
            currentAge = currentTimeStamp - TimeUtils.locationTimeMicros(currentLocation);
            if (currentAge > 2*60*1000000){
                AppLog.debug(TAG, "No fresh enough location available");
                break;
            }
            // the newest fresh location is the first candidate
            if (bestLocation == null) {
                bestLocation = currentLocation;
            } // if we have both accuracys take the better
            else {
                if (bestLocation.hasAccuracy() && currentLocation.hasAccuracy()) {
                    if (currentLocation.getAccuracy() <= bestLocation.getAccuracy()) {
                        bestLocation = currentLocation;
                        break;
                    }
                }
            }
        }
        // The Location changed here is the object held in the cache, so the rewritten time is also
        // what every later reader of that fix sees.
        if (bestLocation != null) {
            String provider = bestLocation.getProvider();
            if (bestLocation.getProvider() == null || !provider.equals(android.location.LocationManager.GPS_PROVIDER)) {
                bestLocation.setTime(TimeUtils.locationWallMillis(bestLocation));
            }
        }
        return bestLocation;
    }

    @Override
    public Location getGoodRadioLocation(long timestamp) {
        Location currentLocation;
        Location bestLocation = null;

        for (int i = cachedLocations.size() - 1; i > -1; i--) {
            currentLocation = (Location) cachedLocations.get(i);
            long timeMicros = TimeUtils.locationWallMicros(currentLocation);
            // stop once locations are too old relative to the timestamp
            if (timestamp - timeMicros > 2 * 60 * 1000000 && timeMicros < timestamp) {
                AppLog.debug(TAG, "No fresh enough location available");
                break;
            }
            // the newest fresh location is the first candidate
            if (bestLocation == null) {
                bestLocation = currentLocation;
            } // if we have both accuracys take the better
            else {
                if (bestLocation.hasAccuracy() && currentLocation.hasAccuracy()) {
                    if (currentLocation.getAccuracy() <= bestLocation.getAccuracy()) {
                        bestLocation = currentLocation;
                        break;
                    }
                }
            }
        }
        if (bestLocation != null) {
            String provider = bestLocation.getProvider();
            if (bestLocation.getProvider() == null || !provider.equals(android.location.LocationManager.GPS_PROVIDER)) {
                bestLocation.setTime(TimeUtils.locationWallMillis(bestLocation));
            }
        }
        return bestLocation;
    }

    /**
     * Find the best location available for the given session
     * @param firstCell Beginning of the session
     * @param duration Duration of the session
     */
    @Override
    public Location getGoodSessionLocation(long firstCell, long duration) {
        AppLog.debug(TAG, "trying to get good location");
        Location currentLocation;
        Location bestLocation = null;

        for (int i = cachedLocations.size() - 1; i > -1; i--) {
            currentLocation = (Location) cachedLocations.get(i);
            long timeMicros = TimeUtils.locationWallMicros(currentLocation);
            // stop once locations are too old relative to the session
            if (firstCell - timeMicros > 2 * 60 * 1000000 && timeMicros < firstCell + duration) {
                AppLog.debug(TAG, "No fresh enough location available");
                break;
            }
            // the newest fresh location is the first candidate
            if (bestLocation == null) {
                bestLocation = currentLocation;
            } // if we have both accuracys take the better
            else {
                if (bestLocation.hasAccuracy() && currentLocation.hasAccuracy()) {
                    if (currentLocation.getAccuracy() <= bestLocation.getAccuracy()) {
                        bestLocation = currentLocation;
                        break;
                    }
                }
            }
        }
        if (bestLocation != null) {
            String provider = bestLocation.getProvider();
            if (bestLocation.getProvider() == null || !provider.equals(android.location.LocationManager.GPS_PROVIDER)) {
                bestLocation.setTime(TimeUtils.locationWallMillis(bestLocation));
            }
        }
        return bestLocation;
    }

    /**
     * Returns the last location update.
     */
    @Override
    public Location getLastKnownLocation() {
        Location bestLocation = null;
        if (cachedLocations.size() > 0) {
            bestLocation = (Location) cachedLocations.get(cachedLocations.size() - 1);
            String provider = bestLocation.getProvider();
            if (bestLocation.getProvider() == null || !provider.equals(android.location.LocationManager.GPS_PROVIDER)) {
                bestLocation.setTime(TimeUtils.locationWallMillis(bestLocation));
            }
        }
        return bestLocation;
    }

    @Override
    public long getLocationRequestTime() {
        return locationRequestTime;
    }

    @Override
    public boolean isStarted() {
        // Set only by start, from the result of the passive registration, and cleared by stop.
        return started;
    }

    @Override
    public void onLocationChanged(Location location) {
        AppLog.debug(TAG, "Location changed");
        lastLocationChangeTime = TimeUtils.syncedMicros();
        synchronized (cachedLocations) {
            // keep only the 10 latest locations
            try {
                cachedLocations.add(location);
                if (cachedLocations.size() > 10) {
                    cachedLocations.remove(0);
                }
            } catch (Exception e) {
                // ignore
            }
            // Any delivered fix, including one from the active provider, returns the listener to
            // passive mode. An active request therefore lasts for a single fix.
            if (locationMode != LocationMode.PASSIVE) {
                requestPassiveLocation();
            }
            AppLog.debug(TAG, "Location changed, locations: " + cachedLocations.size());
        }

    }

    /**
     * Provider changes are not tracked here, because requestActiveLocation checks
     * isProviderEnabled on every call.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public boolean start() {
        if (started) {
            return true;
        }
        AppLog.debug(TAG, "Location logic started");
        return (started = requestPassiveLocation());
    }

    @Override
    public void stop() {
        started = false;
        locationManager.removeUpdates(this);
        locationMode = null;
    }
}
