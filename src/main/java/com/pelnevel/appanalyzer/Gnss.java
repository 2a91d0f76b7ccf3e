/*
 * Mutable statistics record for one GNSS constellation label, filled by the status and measurement
 * listeners and reported under getType "gnss" whatever the type field holds. Unset values use
 * sentinels: -1 for counts, negative infinity for averages, maxima and variance, and positive
 * infinity for the minimum. A first real reading replaces them; for example, a first AGC of -3.5
 * replaces the positive-infinity minimum. The gps-prefixed fields are written for whichever
 * constellation the object stands for, Galileo included.
 */
package com.pelnevel.appanalyzer;

public class Gnss implements Report {
    String type;
    long timestamp;
    int networkType;
    int rawCount;
    int satelliteCount;
    int gpsSatelliteCountAll;
    double avgCn0DbHz;
    double avgAgcLevelDb;
    double maxCn0DbHz;
    double avgCn0DbHzAll;
    double gpsMinAgcLevelDb;
    double gpsMaxAgcLevelDb;
    double agcLevelDbVariance;

    Gnss(String type) {
        this.type = type;
        this.timestamp = -1;
        this.rawCount = -1;
        this.satelliteCount = -1;
        this.gpsSatelliteCountAll = -1;
        this.avgCn0DbHz = Double.NEGATIVE_INFINITY;
        this.avgAgcLevelDb = Double.NEGATIVE_INFINITY;
        this.maxCn0DbHz = Double.NEGATIVE_INFINITY;
        this.avgCn0DbHzAll = Double.NEGATIVE_INFINITY;
        this.gpsMinAgcLevelDb = Double.POSITIVE_INFINITY;
        this.gpsMaxAgcLevelDb = Double.NEGATIVE_INFINITY;
        this.agcLevelDbVariance = Double.NEGATIVE_INFINITY;
        // The installation number is fetched once per object, at construction.
        installationNumber = Util.getInstallationNumber();
    }

    /**
     * Restores the sentinels of the per-window statistics only. type, networkType, rawCount,
     * installationNumber and the CSV fields below keep their values.
     */
    void reset() {
        this.timestamp = -1;
        this.satelliteCount = -1;
        this.gpsSatelliteCountAll = -1;
        this.maxCn0DbHz = Double.NEGATIVE_INFINITY;
        this.avgCn0DbHz = Double.NEGATIVE_INFINITY;
        this.avgCn0DbHzAll = Double.NEGATIVE_INFINITY;
        this.avgAgcLevelDb = Double.NEGATIVE_INFINITY;
        this.gpsMinAgcLevelDb = Double.POSITIVE_INFINITY;
        this.gpsMaxAgcLevelDb = Double.NEGATIVE_INFINITY;
        this.agcLevelDbVariance = Double.NEGATIVE_INFINITY;
    }

    @Override
    public String getType() {
        return "gnss";
    }


    @Override
    public String toString() {

        return "Gnss{" +
                "type=" + type +
                ", satelliteCount=" + satelliteCount +
                ", GPSSatelliteCountAll=" + gpsSatelliteCountAll +
                ", maxCn0DbHz=" + maxCn0DbHz +
                ", avgCn0DbHz=" + avgCn0DbHz +
                ", avgCn0DbHzAll=" + avgCn0DbHzAll +
                ", GPSMinAgcLevelDb=" + gpsMinAgcLevelDb +
                ", GPSMaxAgcLevelDb=" + gpsMaxAgcLevelDb +
                ", avgAgcLevelDb=" + avgAgcLevelDb +
                ", agcLevelDbVariance=" + agcLevelDbVariance +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    int sessionNumber = -1;
    int installationNumber;
    int satellitesInView;
    int satellitesUsed;
    double averageCn0 = Double.NEGATIVE_INFINITY;
    double maxCn0 = Double.NEGATIVE_INFINITY;
    double medianCn0 = Double.NEGATIVE_INFINITY;
    double minCn0 = Double.POSITIVE_INFINITY;
    double averageElevation = Double.NEGATIVE_INFINITY;
    double agcLevel = Double.NEGATIVE_INFINITY;
    double carrierFrequency = Double.NEGATIVE_INFINITY;
    String constellations;
}
