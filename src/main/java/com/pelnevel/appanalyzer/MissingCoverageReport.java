/*
 * Data holder for one missing-coverage report. Until filled, the location fields keep sentinels:
 * -1 for time, speed and accuracies, negative infinity for altitude, and hasLocation false. The
 * constructor stamps the installation number from Util and a fixed SDK version string. getType
 * gives the label used for the Reporter, and toString prints the report fields for debug logs but
 * leaves out the later CSV fields.
 */
package com.pelnevel.appanalyzer;

class MissingCoverageReport implements Report {
    int installationNumber;
    long timestamp;
    String type;

    String subscriberMcc;
    String subscriberMnc;
    String networkMcc;
    String networkMnc;

    int cells2G;
    int cells3G;
    int cells4G;
    int cells5G;

    int registeredCells2G;
    int registeredCells3G;
    int registeredCells4G;
    int registeredCells5G;

    int cellTech;
    boolean voiceAvailable;

    boolean hasLocation = false;
    double latitude;
    double longitude;
    long locationTime = -1;
    long tileId;
    double locationSpeed = -1;
    double altitude = Double.NEGATIVE_INFINITY;
    float altitudeAccuracy = -1;
    float locationAccuracy = -1;

    boolean dataAvailable = false;
    boolean outOfService = false;
    String sdkVersion = "";

    /**
     * The installation number is read once here, so each report keeps the value it had when it was
     * built.
     */
    MissingCoverageReport() {
        installationNumber = Util.getInstallationNumber();
        sdkVersion = "2.7.0-b.1";
    }


    @Override
    public String getType() {
        // The same constant for every instance, whatever the field values.
        return "missing_coverage";
    }

    @Override
    public String toString() {
        return "MissingCoverage{" +
                "installationNumber=" + installationNumber +
                ", timestamp=" + timestamp +
                ", type='" + type + '\'' +
                ", subscriberMCC='" + subscriberMcc + '\'' +
                ", subscriberMNC='" + subscriberMnc + '\'' +
                ", networkMCC='" + networkMcc + '\'' +
                ", networkMNC='" + networkMnc + '\'' +
                ", cells2G=" + cells2G +
                ", cells3G=" + cells3G +
                ", cells4G=" + cells4G +
                ", cells5G=" + cells5G +
                ", registeredCells2G=" + registeredCells2G +
                ", registeredCells3G=" + registeredCells3G +
                ", registeredCells4G=" + registeredCells4G +
                ", registeredCells5G=" + registeredCells5G +
                ", cellTech=" + cellTech +
                ", voiceAvailable=" + voiceAvailable +
                ", hasLocation=" + hasLocation +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationTime=" + locationTime +
                ", tileId=" + tileId +
                ", locationSpeed=" + locationSpeed +
                ", altitude=" + altitude +
                ", altitudeAccuracy=" + altitudeAccuracy +
                ", locationAccuracy=" + locationAccuracy +
                ", dataAvailable=" + dataAvailable +
                ", outOfService=" + outOfService +
                ", sdkVersion='" + sdkVersion + '\'' +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    int networkType;
    /**
     * These are separate from networkMcc and subscriberMcc above, and createReport sets only
     * those.
     */
    String mcc;
    String mnc;
    String operatorName;
    String simOperatorName;
    boolean roaming;
    int cellId;
    int previousCellId;
    int areaCode;
    int previousAreaCode;
    int signalStrength;
    int previousSignalStrength;
    int signalLevel;
    int previousSignalLevel;
    long locationAge;
    /**
     * -1 marks duration, accuracy and speed as not set. The other fields in this group default to
     * zero, false or null.
     */
    double duration = -1;
    float accuracy = -1;
    float speed = -1;
    String locationProvider;
    boolean airplaneMode;
    boolean screenOn;
    String sessionKey;
}
