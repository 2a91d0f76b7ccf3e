package com.pelnevel.appanalyzer;

/**
 * One record per UID and network type. The counters are cumulative totals from the stats summary,
 * and getType tags them "app_usage_total".
 */
public class AppUsageTotal implements Report {
    /**
     * Not set by the constructor, so the creator assigns it afterwards.
     */
    int uid;
    int installationNumber;
    long timestamp;
    long timestampMonotonic;
    String packageName;
    String appName;
    long txPackets;
    long rxPackets;
    long txBytes;
    long rxBytes;
    String networkType;

    /**
     * The argument order is rx before tx, unlike the field order. Swapping arguments would
     * silently mislabel the directions.
     */
    AppUsageTotal(int installation, long timestamp, long timestampMonotonic, String appName, String packageName, long rxBytes, long rxPackets, long txBytes, long txPackets, String networkType) {
        this.installationNumber = installation;
        this.timestamp = timestamp;
        this.timestampMonotonic = timestampMonotonic;
        this.packageName = packageName;
        this.appName = appName;
        this.rxBytes = rxBytes;
        this.rxPackets = rxPackets;
        this.txBytes = txBytes;
        this.txPackets = txPackets;
        this.networkType = networkType;
    }

    /**
     * Adds one more bucket's counters to the running totals for the same UID.
     */
    void accumulate(long rxBytes, long rxPackets, long txBytes, long txPackets) {
        this.rxBytes += rxBytes;
        this.rxPackets += rxPackets;
        this.txBytes += txBytes;
        this.txPackets += txPackets;
    }

    @Override
    public String getType() {
        return "app_usage_total";
    }

    @Override
    public String toString() {
        return "AppUsageTotal{" +
                "uid=" + uid +
                ", installationNumber=" + installationNumber +
                ", timestamp=" + timestamp +
                ", timestampMonotonic=" + timestampMonotonic +
                ", appName='" + appName +
                "', packageName='" + packageName +
                "', txPackets=" + txPackets +
                ", txBytes=" + txBytes +
                ", rxPackets=" + rxPackets +
                ", rxBytes=" + rxBytes +
                ", networkType='" + networkType + '\'' +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    long usageTime;
    String category;
    int sessionNumber;
}
