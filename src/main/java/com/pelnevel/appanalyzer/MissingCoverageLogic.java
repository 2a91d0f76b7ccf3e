/*
 * Decides when to send a missing-coverage report and builds it. setServiceState and
 * setDataConnectionState record telephony states, each stamped with elapsed-realtime millis.
 * reportMissingCoverage sends a report only when airplane mode is off, both states were set within
 * the last 15 seconds and show no service and no data, a location is available, and the rounded
 * coordinates differ from those last reported. The report carries SIM and network codes from
 * NetInfo, location details and counts of visible and registered cells per generation, and it goes
 * to the Reporter.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.List;

/**
 * This class is used for creating missing coverage reports (when phone has no
 * service or no signal at all).
 *
 */
class MissingCoverageLogic {

    private Context context;
    private int serviceState;
    private int dataConnectionState;
    private int dataConnectionSubstate;
    /**
     * Elapsed-realtime millis of the last setter calls. They stay zero until the first call, so on
     * a device that has been up more than 15 s an unset state counts as stale.
     */
    private long serviceStateTime;
    private long dataStateTime;
    private LocationProvider locationSource;
    private Reporter reportSink;
    boolean reported;
    /**
     * Coordinates of the last reported fix, multiplied by 10,000 and truncated. Both start at 0.
     */
    int lastLatitude;
    int lastLongitude;

    MissingCoverageLogic(Context context, LocationProvider locationSource, Reporter reportSink) {
        this.context = context;
        this.locationSource = locationSource;
        this.reportSink = reportSink;
    }

    /**
     * Optional values that are missing get sentinels: -1 for accuracies and speed, and negative
     * infinity for altitude. The tile id is derived from the latitude and longitude.
     */
    private MissingCoverageReport fillLocation(MissingCoverageReport report, Location location) {
        report.hasLocation = true;
        report.latitude = location.getLatitude();
        report.longitude = location.getLongitude();

        report.locationTime = TimeUtils.locationWallMicros(location);
        report.altitude = location.hasAltitude() ? location.getAltitude() : Double.NEGATIVE_INFINITY;
        report.altitudeAccuracy = location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : -1;
        report.locationSpeed = location.hasSpeed() ? location.getSpeed() : -1;
        report.locationAccuracy = location.hasAccuracy() ? location.getAccuracy() : -1;
        report.tileId = Tile.calculateTileId(report.latitude, report.longitude);
        return report;
    }

    /**
     * timestamp is wall-clock micros at creation. The fix's own time goes to locationTime in
     * fillLocation.
     */
    MissingCoverageReport createReport(String type, Location location) {
        MissingCoverageReport report = new MissingCoverageReport();
        report.timestamp = TimeUtils.wallClockMicros();
        report.subscriberMcc = NetInfo.simMcc;
        report.subscriberMnc = NetInfo.simMnc;
        report.networkMcc = NetInfo.mcc;
        report.networkMnc = NetInfo.mnc;
        report.type = type;
        fillLocation(report, location);
        return report;
    }

    /**
     * A missing setting counts as off, because the default is 0.
     */
    boolean isAirplaneModeOn() {
        return (Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    }

    void reportMissingCoverage(List allCells) {
        AppLog.debug("MissingCoverageLogic", "reportMissing coverage called");
        if (isAirplaneModeOn()) {
            return;
        }

        long now = TimeUtils.elapsedRealtimeMillis();
        // A state set 15,000 ms or more ago counts as no problem. For example, data set at 100,000
        // ms is still fresh when checked at 114,999 ms but not at 115,000 ms. Data also needs
        // substate 0.
        boolean dataConnectionProblem = (now - dataStateTime) < 15 * 1000
                && (dataConnectionState == TelephonyManager.DATA_DISCONNECTED ||
                dataConnectionState == TelephonyManager.DATA_SUSPENDED) &&
                dataConnectionSubstate == 0;
        boolean serviceProblem = (now - serviceStateTime) < 15 * 1000 &&
                serviceState == ServiceState.STATE_OUT_OF_SERVICE;
        // No service alone, or no data alone, returns without a report.
        if(!(dataConnectionProblem && serviceProblem)){
            AppLog.debug("MissingCoverageLogic", "noDataConnection: " + dataConnectionProblem + ", noService: " + serviceProblem);
            return;
        }


        Location loc = locationSource.getGoodLocation();
        if (loc == null) {
            AppLog.debug("MissingCoverageLogic", "No location");
            return;
        }

        double currentLat = loc.getLatitude();
        double currentLon = loc.getLongitude();
        // Multiplying by 10,000 and casting truncates toward zero, so 52.37891 becomes 523789. A
        // move that keeps both values the same sends no new report.
        int newLatitude = (int)(currentLat * 10000);
        int newLongitude = (int)(currentLon * 10000);
        // Allow reporting tile can change only
        if (!(lastLatitude != newLatitude) && !(lastLongitude != newLongitude)) {
            return;
        }
        // Updated only when a report is about to be sent, so the next call compares against the
        // last reported place.
        lastLatitude = newLatitude;
        lastLongitude = newLongitude;

        MissingCoverageReport report = createReport("NEW", loc);

        report.outOfService = true;
        report.dataAvailable = false;

        // A null list leaves every cell count at zero. Each element is tested against the four
        // cell classes, and elements of any other class are skipped.
        if (allCells != null) {

            Iterator iter = allCells.iterator();

            while (iter.hasNext()) {
                Object clInfo = iter.next();
                if(clInfo instanceof CellInfoNr) {
                    report.cells5G++;
                    if(((CellInfoNr) clInfo).isRegistered()) {
                        report.registeredCells5G++;
                    }
                }

                if (clInfo instanceof CellInfoLte) {
                    report.cells4G++;
                    if (((CellInfoLte) clInfo).isRegistered()) {
                        report.registeredCells4G++;
                    }
                }
                if (clInfo instanceof CellInfoWcdma) {
                    report.cells3G++;
                    if (((CellInfoWcdma) clInfo).isRegistered()) {
                        report.registeredCells3G++;
                    }
                }
                if (clInfo instanceof CellInfoGsm) {
                    report.cells2G++;
                    if (((CellInfoGsm) clInfo).isRegistered()) {
                        report.registeredCells2G++;
                    }
                }
            }
        }
        // and send it
        AppLog.debug("MissingCoverageLogic", "Reporting missing coverage:\n"+ report.toString());
        reportSink.sendMissingCoverage(report);
    }

    /**
     * The time stamp lets reportMissingCoverage ignore a data state older than 15 seconds.
     */
    void setDataConnectionState(int state, int substate) {
        AppLog.debug("MissingCoverageLogic", "Setting data connection state: "+ state + " - "
                + substate);
        dataConnectionState = state;
        dataConnectionSubstate = substate;
        dataStateTime = TimeUtils.elapsedRealtimeMillis();
    }

    /**
     * The time stamp lets reportMissingCoverage ignore a service state older than 15 seconds.
     */
    void setServiceState(int serviceState) {
        AppLog.debug("MissingCoverageLogic", "Setting service state: "+serviceState);
        this.serviceState = serviceState;
        this.serviceStateTime = TimeUtils.elapsedRealtimeMillis();
    }
}
