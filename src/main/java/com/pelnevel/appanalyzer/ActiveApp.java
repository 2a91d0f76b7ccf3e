/*
 * Holds one app's aggregates for a session and reports them under the type "active_app". Queue
 * amounts pile up over successive addQueueSums calls, and computePercents then turns those running
 * sums into whole-number shares of the totals passed in. toString prints every field for logging.
 */
package com.pelnevel.appanalyzer;

public class ActiveApp implements Report {

    String appName;
    int txQueueSum;
    int rxQueueSum;
    boolean txMax;
    boolean rxMax;
    int txPercent;
    int rxPercent;
    int sampleCount;
    long startedWallclock;
    String packageName;
    int installationNumber;
    int sessionNumber;
    int uid;

    ActiveApp(final int installationNumber, int sessionNumber, long startedWallclock, int uid, String packageName) {
        this.startedWallclock = startedWallclock;
        this.installationNumber = installationNumber;
        this.sessionNumber = sessionNumber;
        this.uid = uid;
        this.packageName = packageName;
    }

    /**
     * The sums are never reset here, so one instance covers one accumulation run.
     */
    void addQueueSums(int txAmount, int rxAmount) {
        this.txQueueSum += txAmount;
        this.rxQueueSum += rxAmount;
    }

    void setAppName(String appName) {
        this.appName = appName;
    }

    void computePercents(int totalTx, int totalRx) {
        // Multiplying by 1.0 forces floating-point division before rounding. For a txQueueSum of
        // 25 and a totalTx of 200 the share is 12.5, which Math.round turns into 13. Only positive
        // totals give a meaningful percent.
        this.txPercent = (int) Math.round(this.txQueueSum / (1.0 * totalTx) * 100);
        this.rxPercent = (int) Math.round(this.rxQueueSum / (1.0 * totalRx) * 100);
    }

    @Override
    public String getType() {
        return "active_app";
    }

    @Override
    public String toString() {
        return "ActiveApp{" +
                "name='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", installationNumber=" + installationNumber +
                ", sessionNumber=" + sessionNumber +
                ", startedWallclock=" + startedWallclock +
                ", uid=" + uid +
                ", txQueueSum=" + txQueueSum +
                ", rxQueueSum=" + rxQueueSum +
                ", txMax=" + txMax +
                ", rxMax=" + rxMax +
                ", txPercent= " + txPercent +
                ", rxPercent= " + rxPercent +
                ", sampleCount=" + sampleCount +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    int appId;
    int versionCode;
    boolean isSystemApp;
    int importance;
    int pid;
    boolean isForeground;
    long timestamp;
}
