/*
 * Tracks device location through the fused location client, keeps up to the last ten fixes, and
 * picks a suitable one for the present, for a radio timestamp or for a session window. start
 * registers this object as the callback at balanced priority. requestLocationUpdate can switch it
 * to a high-accuracy request at a 1 s interval, and the next result delivered switches it back to
 * balanced. The history, its lock and the last high-priority request time are static, so every
 * instance shares them. Query methods walk the history from newest to oldest while holding the
 * lock.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class LocationTracker extends LocationCallback implements LocationProvider{
    private static final String TAG = "u";

    private int priority;
    private boolean started = false;

    private FusedLocationProviderClient fusedClient;
    private LocationRequest locationRequest;

    /**
     * Fixes are kept in arrival order with the newest last, capped at 10, and guarded by
     * historyLock.
     */
    private static final List locationHistory = new ArrayList();

    private String requestId = UUID.randomUUID().toString();
    private Config settings;
    private static final Object historyLock = new Object();

    /**
     * The synced clock time, in microseconds, of the last high-priority request; it drives the 5 s
     * throttle.
     */
    private static long lastHighPriorityRequestTime = 0;

    private int frequencyMs;
    private int fallbackIntervalMs;

    @Override
    public void requestLocationUpdate() {
        requestLocationUpdate(false);
    }

    /**
     * Asks for a high-accuracy fix when forced, when no fix is held, or when the newest fix is
     * older than Config.locationUpdateFrequency milliseconds. The age is the elapsed time in
     * milliseconds minus the fix time in microseconds divided by 1000. For example, with a
     * frequency of 30000, a fix 45 s old triggers a request. Failures are logged, not thrown.
     */
    @Override
    public void requestLocationUpdate(boolean force) {
        AppLog.warn(TAG, "Requesting location update, force update: " + force);
        AppLog.warn(TAG, "Config.locationUpdateFrequency: " + Config.locationUpdateFrequency);
        Location lastLocation;
        synchronized (historyLock) {
            lastLocation = locationHistory.size() > 0 ? (Location) locationHistory.get(locationHistory.size()-1) : null;
        }

        if (force || (lastLocation ==null ||
                (TimeUtils.elapsedRealtimeMillis() - TimeUtils.locationTimeMicros(lastLocation)/1000) > Config.locationUpdateFrequency)) {
            try {
                requestHighPriorityUpdates();
            } catch (Exception e) {
                AppLog.error(TAG, e.toString());
            }
        }
    }

    private static LocationTracker instance;

    /** The one tracker of the process, set up with the settings of the cached traffic prefs. */
    static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context.getApplicationContext(), new Config(context, Util.getCachedTrafficPrefs()));
        }
        return instance;
    }

    LocationTracker(Context context, Config settings) {
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        this.settings = settings;
        frequencyMs = Config.locationUpdateFrequency;
        fallbackIntervalMs = 24*1000; // 24 seconds
        AppLog.debug(TAG, "Created. Location update frequency: " + frequencyMs);
    }
    /**
     * Needs locationRequest to exist, which start ensures. Registering this same callback again
     * replaces the earlier request, here with the configured interval and a 1 s fastest interval.
     * It returns false when location permission is missing, which leaves start unstarted.
     */
    private boolean requestBalancedUpdates(){
        AppLog.debug(TAG, "Requesting balanced priority updates: " + Config.locationUpdateFrequency);
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        locationRequest.setInterval(Config.locationUpdateFrequency);
        locationRequest.setFastestInterval(1 * 1000);
        locationRequest.setPriority(priority);
        try {
            fusedClient.requestLocationUpdates(locationRequest,this,null);
            return true;
        } catch (SecurityException exc) {
            AppLog.error(TAG, exc.toString());
        }
        return false;
    }

    /**
     * Sends nothing before start or after stop. While already at high accuracy, repeat requests
     * within 5 s are dropped: requests at t and at t+3 s send only one, and another at t+6 s sends
     * again. The fastest interval stays at the 1 s set by the balanced request.
     */
    private boolean requestHighPriorityUpdates(){
        AppLog.debug(TAG, "Requesting high priority location update");
        if (locationRequest ==null || !started) {
            return false;
        }

        if(priority == LocationRequest.PRIORITY_HIGH_ACCURACY && TimeUtils.syncedMicros() - lastHighPriorityRequestTime < 5 * 1000000) {
            AppLog.debug(TAG, "High priority update already requested");
            return false;
        }

        priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
        locationRequest.setInterval(1000);
        locationRequest.setPriority(priority);
        try {
            // The time is recorded before the call and priority is already high, so even a request
            // that fails blocks retries for 5 s.
            lastHighPriorityRequestTime = TimeUtils.syncedMicros();
            fusedClient.requestLocationUpdates(locationRequest,this,null);
        } catch (SecurityException exc) {
            AppLog.error(TAG, exc.toString());
            return false;
        }
        return true;
    }

    /**
     * Considers only fixes up to 2 minutes old by elapsed realtime. The newest fix is the default,
     * and the scan returns the first older fix that is at least as accurate as the newest. For
     * example, with accuracies of 20 m (newest), then 30 m, then 15 m, it returns the 15 m fix.
     * The result is null when the history is empty or the newest fix is too old.
     */
    @Override
    public Location getGoodLocation() {
        Location returnLocation = null;
        long now = TimeUtils.elapsedRealtimeMicros();
        try {
            synchronized (historyLock) {
                for(int i = locationHistory.size()-1; i > -1; --i) {
                    Location nextLocation = (Location) locationHistory.get(i);

                    if (now - TimeUtils.locationTimeMicros(nextLocation) > 2 * 60 * 1000000)
                        break;
                    if(returnLocation == null)
                        returnLocation = nextLocation;
                    else if(returnLocation.hasAccuracy() && nextLocation.hasAccuracy() && nextLocation.getAccuracy() <= returnLocation.getAccuracy())
                        return nextLocation;
                }
            }
        } catch(Exception exc) {
            AppLog.debug(TAG, exc.toString());
        }

        return returnLocation;
    }

    /**
     * Uses the same choice as getGoodLocation, but compares each fix's wall-clock time with
     * radioTimeUs. The window runs from 2 minutes before radioTimeUs to 1 s after it, and the scan
     * stops at the first fix outside it.
     */
    @Override
    public Location getGoodRadioLocation(long radioTimeUs) {
        AppLog.debug(TAG, "Good radio location requested");
        Location returnLocation = null;
        AppLog.debug(TAG, "Location history size: " + locationHistory.size());
        try {
            synchronized (historyLock) {
                for(int i = locationHistory.size()-1; i > -1; --i) {
                    Location nextLocation = (Location) locationHistory.get(i);

                    long radioWallTime = TimeUtils.locationWallMicros(nextLocation);
                    if ((radioTimeUs - radioWallTime) > 2 * 60 * 1000000) {
                        AppLog.debug(TAG, "Not a good location");
                        break;
                    }
                    // Location over 1s in the future
                    if(radioWallTime > (radioTimeUs + 1000000)) {
                        AppLog.debug(TAG, "Not a good location");
                        break;
                    }
                    if(returnLocation == null) {
                        AppLog.debug(TAG, "Good location");
                        returnLocation = nextLocation;
                    }
                    else if (returnLocation.hasAccuracy() && nextLocation.hasAccuracy() && nextLocation.getAccuracy() <= returnLocation.getAccuracy()) {
                        AppLog.debug(TAG, "Good location");
                        return nextLocation;
                    }

                }
            }
        } catch(Exception exc) {
            AppLog.warn(TAG, exc.toString());
        }


        return returnLocation;
    }

    /**
     * The window runs from 2 minutes before the session start to the session end at
     * startTimeMicros plus durationMicros. For example, a 10 s session starting at S accepts fixes
     * from S-120 s to S+10 s. The scan stops at the first fix outside the window.
     */
    @Override
    public Location getGoodSessionLocation(long startTimeMicros, long durationMicros) {
        Location returnLocation = null;
        try {
            synchronized (historyLock) {
                for (int i = locationHistory.size()-1; i > -1; --i) {
                    Location nextLocation = (Location) locationHistory.get(i);
                    long radioWallTime = TimeUtils.locationWallMicros(nextLocation);

                    if (startTimeMicros - radioWallTime > 2 * 60 * 1000000)
                        break;

                    if (radioWallTime > startTimeMicros + durationMicros)
                        break;

                    if(returnLocation == null)
                        returnLocation = nextLocation;
                    else if(returnLocation.hasAccuracy() && nextLocation.hasAccuracy() && nextLocation.getAccuracy() <= returnLocation.getAccuracy())
                        return nextLocation;
                }
            }
        } catch(Exception exc) {
            AppLog.warn(TAG, exc.toString());
        }

        return returnLocation;
    }

    @Override
    public Location getLastKnownLocation() {
        synchronized (historyLock) {
            return (locationHistory.size() > 0 ? (Location) locationHistory.get(locationHistory.size()-1) : null);
        }
    }

    @Override
    public long getLocationRequestTime() {
        return lastHighPriorityRequestTime;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * Appends each fix whose time is later than the newest fix held before this batch, and drops
     * the oldest fix once more than 10 are held.
     */
    @Override
    public void onLocationResult(LocationResult locationResults) {
        AppLog.debug(TAG, "Location updated");
        if (locationResults != null) {
            Location latest;
            synchronized (historyLock) {
                latest = locationHistory.size() > 0 ? (Location) locationHistory.get(locationHistory.size()-1) : null;
                List<Location> locations = locationResults.getLocations();
                AppLog.debug(TAG, "Location results: " + locations.size());
                for (Location l : locations) {
                    if (latest == null || latest.getTime() < l.getTime()) {
                        locationHistory.add(l);
                        AppLog.debug(TAG, "Location history size: " + locationHistory.size());
                        if(locationHistory.size() > 10)
                            locationHistory.remove(0);
                        AppLog.debug(TAG, "Location history size: " + locationHistory.size());
                    }
                }
            }
            NotificationLogic.setDistance(((Location) locationHistory.get(locationHistory.size()-1)).getAccuracy());
        }
        // A high-accuracy request serves one callback, and then the tracker goes back to balanced
        // updates.
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY){
            requestBalancedUpdates();
        }
    }

    /**
     * Repeat calls return true without registering again. The request object is created once and
     * reused for both priorities, and started is true only if registration succeeded.
     */
    @Override
    public boolean start() {
        if (started) {
            return true;
        }
        if (locationRequest == null) {
            locationRequest = new LocationRequest();
        }
        started = requestBalancedUpdates();
        return started;
    }

    /**
     * The history is kept across stop. A later start registers again at balanced priority, and
     * requestHighPriorityUpdates does nothing until then.
     */
    @Override
    public void stop() {
        AppLog.debug(TAG, "Removing location updates");
        fusedClient.removeLocationUpdates(this);
        started = false;
    }
}
