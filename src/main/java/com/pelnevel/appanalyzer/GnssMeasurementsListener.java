/*
 * Gathers automatic gain control levels from GNSS measurement events for GPS and Galileo over a
 * window opened by reset and closed by finish. While collecting, each event updates the minimum
 * and maximum on the matching Gnss object at once and adds the value to a running sum and list.
 * finish(true) then writes the average and variance; finish(false) just closes the window. Events
 * arriving outside a window are ignored.
 */
package com.pelnevel.appanalyzer;

import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.N)
public class GnssMeasurementsListener extends GnssMeasurementsEvent.Callback {
    private boolean collecting = false;
    private double gpsAgcSum = 0.0;
    private int gpsAgcCount = 0;
    private Gnss gpsStats;
    private double cn0Sum = 0.0;
    private int cn0Count = 0;
    private List<Double> gpsAgcValues = new ArrayList<>();
    private List<Integer> gpsSvids = new ArrayList<>();
    private double galileoAgcSum;
    private int galileoAgcCount;
    private double agcSum;
    private int agcCount;
    private List<Double> galileoAgcValues;
    private List<Integer> galileoSvids;
    private Gnss galileoStats;
    private Gnss allStats;


    GnssMeasurementsListener(Gnss gps, Gnss galileo, Gnss all) {
        super();
        this.gpsStats = gps;
        this.galileoAgcSum = 0.0;
        this.galileoAgcCount =0;
        this.agcSum = 0.0;
        this.agcCount = 0;
        this.galileoAgcValues = new ArrayList<>();
        this.galileoSvids = new ArrayList<>();
        this.galileoStats = galileo;
        this.allStats = all;
    }

    /**
     * Population variance around the given average, dividing by the number of values; fewer than 5
     * values gives negative infinity. Example: 1, 2, 3, 4, 5 with average 3 gives squares 4, 1, 0,
     * 1, 4, so 10 / 5 = 2.
     */
    private Double variance(double avg, List<Double> values) {
        if (values.size() < 5) {
            return Double.NEGATIVE_INFINITY;
        }
        double sum = 0.0;
        int count = 0;
        for (Double d : values) {
            sum += Math.pow(d - avg, 2);
            count++;
        }
        return sum/count;
    }

    /**
     * The collecting guard makes a second call a no-op. A constellation with no AGC values leaves
     * its average and variance untouched, so they keep whatever Gnss.reset set.
     */
    void finish(boolean on) {
        if (!collecting)
            return;
        collecting = false;
        if (!on)
            return;
        if (gpsAgcCount > 0) {
            gpsStats.avgAgcLevelDb = gpsAgcSum / gpsAgcCount;
            gpsStats.agcLevelDbVariance = variance(gpsStats.avgAgcLevelDb, gpsAgcValues);
        }

        if (galileoAgcCount > 0) {
            galileoStats.avgAgcLevelDb = galileoAgcSum / galileoAgcCount;
            galileoStats.agcLevelDbVariance = variance(galileoStats.avgAgcLevelDb, galileoAgcValues);
        }
    }

    /**
     * Clears only this listener's sums and lists and opens a window. The minimum and maximum
     * already written to the Gnss objects are not cleared here, so Gnss.reset must also run for a
     * fresh window.
     */
    void reset() {
        gpsAgcSum = 0.0;
        gpsAgcCount = 0;
        cn0Sum = 0.0;
        cn0Count = 0;
        gpsAgcValues.clear();
        gpsSvids.clear();
        galileoAgcSum = 0.0;
        galileoAgcCount = 0;
        agcSum = 0.0;
        agcCount = 0;
        galileoAgcValues.clear();
        galileoSvids.clear();
        collecting = true;
    }

    @Override
    public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {
        super.onGnssMeasurementsReceived(eventArgs);
        if (!collecting)
            return;

        // 0 unknown, 1 = "GPS", 2="SBAS", 3="GLONASS", 4="QZSS", 5="Beidou", 6 = "Galileo"
        Collection<GnssMeasurement> m = eventArgs.getMeasurements();
        long timestamp = TimeUtils.syncedMillis();
        boolean usedAgc = false;
        // usedAgc is shared by both constellations. Once a GPS measurement supplies a value, no
        // Galileo measurement in the same event adds one, and the reverse.
        for (GnssMeasurement mm : m) {
            // The literals 1 and 6 equal GnssStatus.CONSTELLATION_GPS and CONSTELLATION_GALILEO,
            // the constants the status listener compares with.
            if (1 == mm.getConstellationType()) {
                int svid = mm.getSvid();
                if (!gpsSvids.contains(svid)) {
                    gpsSvids.add(svid);
                }
                // Only the first AGC value of each event is used
                if (mm.hasAutomaticGainControlLevelDb() && !usedAgc) {
                    double agc = mm.getAutomaticGainControlLevelDb();
                    if (agc < gpsStats.gpsMinAgcLevelDb) {
                        gpsStats.gpsMinAgcLevelDb = agc;
                    }
                    if (agc > gpsStats.gpsMaxAgcLevelDb) {
                        gpsStats.gpsMaxAgcLevelDb = agc;
                    }
                    gpsAgcSum += agc;
                    gpsAgcCount++;
                    gpsAgcValues.add(agc);
                    usedAgc = true;
                }
            }
            if (6 == mm.getConstellationType()) {
                int svid = mm.getSvid();
                if (!galileoSvids.contains(svid)) {
                    galileoSvids.add(svid);
                }
                // Only the first AGC value of each event is used
                if (mm.hasAutomaticGainControlLevelDb() && !usedAgc) {
                    double agc = mm.getAutomaticGainControlLevelDb();
                    if (agc < galileoStats.gpsMinAgcLevelDb) {
                        galileoStats.gpsMinAgcLevelDb = agc;
                    }
                    if (agc > galileoStats.gpsMaxAgcLevelDb) {
                        galileoStats.gpsMaxAgcLevelDb = agc;
                    }
                    galileoAgcSum += agc;
                    galileoAgcCount++;
                    galileoAgcValues.add(agc);
                    usedAgc = true;
                }
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
    }
}
