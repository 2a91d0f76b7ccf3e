/*
 * Averages carrier-to-noise density and counts distinct satellites for GPS and Galileo over a
 * window opened by reset and closed by finish. Each satellite status callback adds every positive
 * C/N0 reading to an all-visible sum. For satellites used in the fix, it also adds the reading to
 * a used sum and updates the used maximum on the Gnss object at once. finish turns the sums into
 * averages and the distinct satellite id lists into counts. Until the first reset, collecting is
 * false and callbacks are ignored.
 */
package com.pelnevel.appanalyzer;

import android.location.GnssStatus;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.N)
public class GnssStatusListener extends GnssStatus.Callback {

    private boolean collecting;
    private double gpsCn0Sum;
    private int gpsCn0Count;
    private double gpsUsedCn0Sum;
    private int gpsUsedCn0Count;
    private Gnss gpsStats;

    /**
     * These id lists are static, so all instances share them, and each constructor replaces them
     * with new empty lists.
     */
    private static List<Integer> gpsSvids;
    private static List<Integer> gpsUsedSvids;
    int gpsIndex;
    int gpsUsedIndex;

    private double galileoCn0Sum;
    private int galileoCn0Count;
    private double galileoUsedCn0Sum;
    private int galileoUsedCn0Count;

    private static List<Integer> galileoSvids;
    private static List<Integer> galileoUsedSvids;
    int galileoIndex;
    int galileoUsedIndex;

    private Gnss galileoStats;
    private Gnss allStats;


    GnssStatusListener(Gnss gps, Gnss galileo, Gnss all) {
        super();
        this.gpsStats = gps;
        this.galileoStats = galileo;
        this.allStats = all;
        gpsSvids = new ArrayList<>();
        gpsUsedSvids = new ArrayList<>();
        galileoSvids = new ArrayList<>();
        galileoUsedSvids = new ArrayList<>();
    }

    /**
     * Averages are per reading, not per satellite: a satellite seen in ten callbacks adds ten
     * readings. An empty count gives negative infinity. The satellite counts are distinct ids
     * across the whole window.
     */
    void finish() {
        if (!collecting)
            return;
        // GPS all/used
        collecting = false;
        gpsStats.avgCn0DbHzAll = (gpsCn0Count > 0) ? gpsCn0Sum / gpsCn0Count : Double.NEGATIVE_INFINITY;
        gpsStats.avgCn0DbHz = (gpsUsedCn0Count > 0) ? gpsUsedCn0Sum / gpsUsedCn0Count : Double.NEGATIVE_INFINITY;
        gpsStats.gpsSatelliteCountAll = gpsSvids.size();
        gpsStats.satelliteCount = gpsUsedSvids.size();

        // Galileo all/used
        galileoStats.avgCn0DbHzAll = (galileoCn0Count > 0) ? galileoCn0Sum / galileoCn0Count : Double.NEGATIVE_INFINITY;
        galileoStats.avgCn0DbHz = (galileoUsedCn0Count > 0) ? galileoUsedCn0Sum / galileoUsedCn0Count : Double.NEGATIVE_INFINITY;
        galileoStats.gpsSatelliteCountAll = galileoSvids.size();
        galileoStats.satelliteCount = galileoUsedSvids.size();

    }

    /**
     * Clears the sums and id lists, plus the averages and maxima on both Gnss objects, before
     * opening a new window.
     */
    void reset() {

        // GPS
        gpsSvids.clear();
        gpsUsedSvids.clear();
        gpsCn0Sum = 0.0;
        gpsCn0Count = 0;
        gpsStats.avgCn0DbHzAll = Double.NEGATIVE_INFINITY;
        gpsUsedCn0Sum = 0.0;
        gpsUsedCn0Count = 0;
        gpsStats.avgCn0DbHz = Double.NEGATIVE_INFINITY;
        gpsStats.maxCn0DbHz = Double.NEGATIVE_INFINITY;
        gpsIndex = -1;
        gpsUsedIndex = -1;

        // Galileo
        galileoSvids.clear();
        galileoUsedSvids.clear();
        galileoCn0Sum = 0.0;
        galileoCn0Count = 0;
        galileoStats.avgCn0DbHzAll = Double.NEGATIVE_INFINITY;
        galileoUsedCn0Sum = 0.0;
        galileoUsedCn0Count = 0;
        galileoStats.avgCn0DbHz = Double.NEGATIVE_INFINITY;
        galileoStats.maxCn0DbHz = Double.NEGATIVE_INFINITY;
        galileoIndex = -1;
        galileoUsedIndex =-1;

        collecting = true;
    }

    @Override
    public void onFirstFix(int msFirstFixTime) {
        super.onFirstFix(msFirstFixTime);
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        // First check the conditions
        if (!collecting)
            return;

        super.onSatelliteStatusChanged(status);
        int count = status.getSatelliteCount();
        for (int i = 0; i < count; i++) {
            if (status.getConstellationType(i) == GnssStatus.CONSTELLATION_GPS) {
                int id = status.getSvid(i);
                // Example: GPS readings of 30, 40 and 0 dB-Hz in one callback give a sum of 70
                // over 2 readings, an average of 35, while all three ids are counted. A reading
                // that is not positive still counts the satellite but never reaches a sum.
                double cn0 = status.getCn0DbHz(i);
                if (cn0 > 0.0) {
                    gpsCn0Sum += cn0;
                    gpsCn0Count += 1;
                }
                if (!gpsSvids.contains(id)) {
                    gpsSvids.add(id);
                }
                // A used satellite joins the used id list even when its reading is not positive;
                // only the sum, count and maximum need cn0 > 0.
                if (status.usedInFix(i)) {
                    if (!gpsUsedSvids.contains(id)) {
                        gpsUsedSvids.add(id);
                    }
                    if (cn0 > 0.0) {
                        gpsUsedCn0Sum += cn0;
                        gpsUsedCn0Count += 1;
                        // The maximum covers used satellites only; higher readings from satellites
                        // outside the fix are not considered.
                        if (cn0 > gpsStats.maxCn0DbHz) {
                            gpsStats.maxCn0DbHz = cn0;
                        }
                    }
                }
            }
            // Same steps as for GPS, written to the Galileo sums, lists and Gnss object.
            if (status.getConstellationType(i) == GnssStatus.CONSTELLATION_GALILEO) {
                int id = status.getSvid(i);
                double cn0 = status.getCn0DbHz(i);
                if (cn0 > 0.0) {
                    galileoCn0Sum += cn0;
                    galileoCn0Count += 1;
                }

                if (!galileoSvids.contains(id)) {
                    galileoSvids.add(id);
                }
                if (status.usedInFix(i)) {
                    if (!galileoUsedSvids.contains(id)) {
                        galileoUsedSvids.add(id);
                    }
                    if (cn0 > 0.0) {
                        galileoUsedCn0Sum += cn0;
                        galileoUsedCn0Count += 1;
                        if (cn0 > galileoStats.maxCn0DbHz) {
                            galileoStats.maxCn0DbHz = cn0;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
