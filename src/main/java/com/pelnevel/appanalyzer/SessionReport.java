/*
 * Collects one measurement session: device and host-application identity, location with has*
 * flags, throughput, latency, echo and probe statistics, cell and Wi-Fi details, and a block of
 * extra fields for CSV rows. The constructor records the installation number and the service start
 * time, then reset(true) fills every per-session field with a sentinel such as -1, 0, null, empty
 * text or an extreme MIN or MAX value. The fields are package-private and can be assigned
 * directly. The boxed getters turn sentinels back into null, so an unmeasured speed or latency
 * reads as absent rather than as 0 or -1.
 */
package com.pelnevel.appanalyzer;

class SessionReport implements Report {
  /**
   * Set only in the constructor, from Util.getInstallationNumber; reset leaves it alone.
   */
  private int installationNumber;
  String deviceModel, deviceOsVersion, deviceVendor, hostApplicationName, hostApplicationPackageName, hostApplicationVersion;
  String sdkVersion = "2.7.0-b.1";
  String licenceKey;
  int sessionNumber;
  int userSession;
  String nrState;
  String techType;
  int cellTech;
  String ssid;
  String bssid;
  String probeServerName;
  String probeServerIpAddress;
  boolean hostApplicationActive;
  boolean screenOn;
  int hostApplicationId, deviceId, simCardId;
  /**
   * reset does not clear jobService, so a value set once carries into later sessions.
   */
  boolean isSimChanged, jobService;
  int hostActivityId, multiSim, isRoaming;
  String optional1, optional2, optional3;
  long locationRequestTime;

  // location
  boolean hasLocation;
  double latitude;
  double longitude;
  long locationTime;
  float locationSpeed;
  float locationAccuracy;
  double altitude;
  float altitudeAccuracy;
  String locationSource;
  String subscriberMnc, subscriberMcc, networkMnc, networkMcc, simCardName;
  long tileId;
  // measurement
  int echosReceived, echosSent, probesReceived, probesLost;
  /**
   * These reset to 0, and their getters return the raw long with no null conversion, so 0 is what
   * an unset session reports.
   */
  long duration, startedMonotonic, startedWallclock;
  /**
   * Each constrained and unconstrained speed and duration resets to 0, and its getter returns null
   * unless the value is strictly positive.
   */
  double downloadConstrainedSpeed;
  long downloadConstrainedDuration;
  double downloadUnconstrainedSpeed;
  long downloadUnconstrainedDuration;
  long downloadTotalBytes;
  long downloadTotalPackets;
  double downloadAverageSpeed;
  double uploadConstrainedSpeed;
  long uploadConstrainedDuration;
  double uploadUnconstrainedSpeed;
  long uploadUnconstrainedDuration;
  long uploadTotalBytes;
  long uploadTotalPackets;
  double uploadAverageSpeed;

  double latency;
  double latencyAverageDeviation;
  long latencyMax;
  long latencyMin;
  double batteryLevel;
  /**
   * reset sets arfcn, signalStrength and echoServerProcessingOffsetMin to Integer.MAX_VALUE and
   * echoServerProcessingOffsetMax to Integer.MIN_VALUE.
   */
  int echoServerProcessingOffsetMin, echoServerProcessingOffsetMax, arfcn, signalStrength;
  long cellId;
  int areaCode;
  String endReason;

  double dlSpeedAverageDeviation, ulSpeedAverageDeviation, dlBytesAverageDeviation, ulBytesAverageDeviation,
          dlPacketsAverageDeviation, ulPacketsAverageDeviation;

  long probeRelativeOWDMin, probeRelativeOWDMax;
  double probeRelativeOWDAvg, probeRelativeOWDAverageDeviation, echosJitter;
  int echosOutOfOrder, echoDuplicates;
  double echoServerProcessingOffsetAvg;
  String auxiliaryText1;
  String auxiliaryText2;
  long cellIdSecondary;
  long voiceCall;
  /**
   * Groups four end-reason strings as static fields, read as EndReason.timeLimit and so on; being
   * abstract, it cannot be instantiated directly. reset sets endReason to empty text, which is
   * none of these four.
   */
  abstract static class EndReason {
    static String timeLimit = "TIME_LIMIT";
    static String handover = "HANDOVER";
    static String tech = "TECH";
    static String noData = "NO_DATA";
  }

  /**
   * Set only by the constructor and kept by reset, whereas serviceUptime goes back to -1 on every
   * reset.
   */
  long serviceStartedOn;
  long serviceUptime;
  boolean report;
  String ipAddress;
  /**
   * reset sets each has* flag to false alongside its sentinel: locationSpeed, locationAccuracy and
   * altitudeAccuracy become -1, and altitude becomes negative infinity.
   */
  boolean hasLocationSpeed;
  boolean hasLocationAccuracy;
  boolean hasAltitude;
  boolean hasAltitudeAccuracy;
  /**
   * Returns null for 0, the reset value, and for any negative value; for example, 0.0 gives null
   * and 12.5 gives 12.5.
   */
  public Double getUploadUnconstrainedSpeed() {
    return uploadUnconstrainedSpeed > 0 ? uploadUnconstrainedSpeed : null;
  }

  /**
   * installationNumber and serviceStartedOn are set before reset(true), which touches neither.
   * reset(true) also sets userSession to -1, so the first setSessionNumber call copies its number
   * into userSession.
   */
  SessionReport(long serviceStarted) {
    installationNumber = Util.getInstallationNumber();
    serviceStartedOn = serviceStarted;
    reset(true);
  }

  public boolean isHostApplicationActive() {
    return hostApplicationActive;
  }

  public boolean isJobService() {
    return jobService;
  }

  public boolean isScreenOn() {
    return screenOn;
  }

  boolean isSimChanged() {
    return isSimChanged;
  }

  /**
   * Clears per-session values only. Device and host-application strings, licenceKey,
   * probeServerName, jobService, installationNumber, serviceStartedOn and every field declared
   * from bearing onward keep their current values, so the initializers of those last fields apply
   * once, at construction.
   */
  void reset(boolean resetUserSession) {
    // With false, userSession survives, so setSessionNumber will not overwrite it for the next
    // session.
    if (resetUserSession) {
      userSession = -1;
    }
    hasLocation = false;
    sessionNumber = -1;
    subscriberMnc = null;
    subscriberMcc = null;
    networkMnc = null;
    networkMcc = null;
    simCardName = null;
    latitude = 0.0;
    longitude = 0.0;
    locationSource = null;
    locationTime = 0;
    hasLocationSpeed = false;
    locationSpeed = -1;
    hasLocationAccuracy = false;
    locationAccuracy = -1;
    hasAltitude = false;
    altitude = Double.NEGATIVE_INFINITY;
    hasAltitudeAccuracy = false;
    altitudeAccuracy = -1;
    tileId = 0;
    // measurement
    duration = 0;
    startedMonotonic = 0;
    startedWallclock = 0;
    downloadConstrainedSpeed = 0;
    downloadConstrainedDuration = 0;
    downloadUnconstrainedSpeed = 0;
    downloadUnconstrainedDuration = 0;
    downloadTotalBytes = 0;
    downloadTotalPackets = 0;
    downloadAverageSpeed = 0;
    uploadConstrainedSpeed = 0;
    uploadConstrainedDuration = 0;
    uploadUnconstrainedSpeed = 0;
    uploadUnconstrainedDuration = 0;
    uploadTotalBytes = 0;
    uploadTotalPackets = 0;
    uploadAverageSpeed = 0;

    // latency, latencyAverageDeviation and latencyMax use -1 as unset, which their getters test
    // with > -1; latencyMin uses Integer.MAX_VALUE, which getLatencyMin tests for.
    latency = -1;
    latencyAverageDeviation = -1;
    latencyMax = -1;
    latencyMin = Integer.MAX_VALUE;
    batteryLevel = 0;
    techType = null;
    cellTech = 0;
    ssid = null;
    bssid = null;
    hostApplicationActive = false;
    screenOn = false;
    ipAddress = null;
    probeServerIpAddress = null;
    deviceId = -1;
    hostApplicationId = -1;
    simCardId = -1;
    hostActivityId = -1;
    isSimChanged = false;
    isRoaming = 0;
    multiSim = 0;
    optional1 = "";
    optional2 = "";
    optional3 = "";
    echosReceived = 0;
    echosSent = 0;
    probesReceived = 0;
    probesLost = 0;
    cellId = -1;
    areaCode = -1;
    arfcn = Integer.MAX_VALUE;
    signalStrength = Integer.MAX_VALUE;
    nrState = "";
    locationRequestTime = -1L;
    serviceUptime = -1L;
    endReason = "";
    dlSpeedAverageDeviation = -1.0;
    ulSpeedAverageDeviation = -1.0;
    dlBytesAverageDeviation = -1.0;
    ulBytesAverageDeviation = -1.0;
    dlPacketsAverageDeviation = -1.0;
    ulPacketsAverageDeviation = -1.0;
    voiceCall = -1L;
    // probeRelativeOWD min and max start at opposite extremes, so any real reading is below the
    // min seed and above the max seed; the average and its deviation use Double.MAX_VALUE as
    // unset.
    probeRelativeOWDMin = Long.MAX_VALUE;
    probeRelativeOWDMax = Long.MIN_VALUE;
    probeRelativeOWDAvg = Double.MAX_VALUE;
    probeRelativeOWDAverageDeviation = Double.MAX_VALUE;
    echosOutOfOrder = -1;
    echoDuplicates = -1;
    echosJitter = -1.0;
    echoServerProcessingOffsetMin = Integer.MAX_VALUE;
    echoServerProcessingOffsetMax = Integer.MIN_VALUE;
    echoServerProcessingOffsetAvg = -1.0;
    auxiliaryText1 = "";
    auxiliaryText2 = "";
    cellIdSecondary = -1L;
    report = false;
  }

  void setDeviceInfo(String deviceModel, String deviceOsVersion, String deviceVendor) {
    this.deviceModel = deviceModel;
    this.deviceOsVersion = deviceOsVersion;
    this.deviceVendor = deviceVendor;
  }

  void setHostApplication(String hostApplicationName, String hostApplicationPackageName, String hostApplicationVersion) {
    this.hostApplicationName = hostApplicationName;
    this.hostApplicationPackageName = hostApplicationPackageName;
    this.hostApplicationVersion = hostApplicationVersion;
  }
  /**
   * userSession takes the number only while it is -1. For example, after reset(true),
   * setSessionNumber(5) sets both fields to 5; then reset(false) and setSessionNumber(6) leave
   * userSession at 5.
   */
  public void setSessionNumber(int sessionNumber) {
    this.sessionNumber = sessionNumber;
    if (this.userSession == -1) {
      this.userSession = sessionNumber;
    }
  }

  public double getBatteryLevel() {
    return batteryLevel;
  }

  public String getBssid() {
    return bssid;
  }

  public int getCellTech() {
    return cellTech;
  }

  int getDeviceId() {
    return deviceId;
  }

  /**
   * The > 0 test turns both the reset value 0 and any negative value into null; a positive long is
   * boxed to Long.
   */
  public Long getDownloadConstrainedDuration() {
    return downloadConstrainedDuration > 0 ? downloadConstrainedDuration : null;
  }

  public Double getDownloadConstrainedSpeed() {
    return this.downloadConstrainedSpeed > 0 ? this.downloadConstrainedSpeed : null;
  }

  public Long getDownloadTotalBytes() {
    return downloadTotalBytes > 0 ? downloadTotalBytes : null;
  }

  @Override
  public String getType() {
    return "session";
  }

  public Long getDownloadUnconstrainedDuration() {
    return downloadUnconstrainedDuration > 0 ? downloadUnconstrainedDuration : null;
  }

  public Double getDownloadUnconstrainedSpeed() {
    return downloadUnconstrainedSpeed > 0 ? downloadUnconstrainedSpeed : null;
  }

  public long getDuration() {
    return this.duration;
  }

  int getHostApplicationId() {
    return hostApplicationId;
  }

  public int getInstallationNumber() {
    return installationNumber;
  }

  /**
   * Passes the stored address through Util.trimAfterSeparator instead of returning it raw;
   * toString prints the untrimmed value.
   */
  public String getIpAddress() {
    return Util.trimAfterSeparator(ipAddress);
  }

  /**
   * The reset value -1 becomes null, while a measured 0.0 is returned, since 0 > -1.
   */
  public Double getLatency() {
    return latency > -1 ? latency : null;
  }

  public Double getLatencyAverageDeviation() {
    return latencyAverageDeviation > -1 ? latencyAverageDeviation : null;
  }

  public Long getLatencyMax() {
    return latencyMax > -1 ? latencyMax : null;
  }

  public String getProbeServerIpAddress() {
    return probeServerIpAddress;
  }

  public int getSessionNumber() {
    return sessionNumber;
  }

  public String getSsid() {
    return ssid;
  }

  public long getStartedMonotonic() {
    return this.startedMonotonic;
  }

  public long getStartedWallclock() {
    return this.startedWallclock;
  }

  public String getTechType() {
    return techType;
  }

  public Long getUploadConstrainedDuration() {
    return uploadConstrainedDuration > 0 ? uploadConstrainedDuration : null;
  }

  public Double getUploadConstrainedSpeed() {
    return this.uploadConstrainedSpeed > 0 ? this.uploadConstrainedSpeed : null;
  }

  public Long getUploadTotalBytes() {
    return uploadTotalBytes > 0 ? uploadTotalBytes : null;
  }

  public Long getUploadUnconstrainedDuration() {
    return uploadUnconstrainedDuration > 0 ? uploadUnconstrainedDuration : null;
  }

  /**
   * Prints raw stored values, sentinels included, unlike the null-returning getters; a freshly
   * reset report shows latency=-1.0 and latencyMin=2147483647.
   */
  @Override
  public String toString() {
    return "Session{" +
      "sessionNumber=" + sessionNumber +
      ", userSession=" + userSession +
      ", installationNumber=" + installationNumber +
      ", subscriberMNC='" + subscriberMnc + '\'' +
      ", subscriberMCC='" + subscriberMcc + '\'' +
      ", networkMNC='" + networkMnc + '\'' +
      ", networkMCC='" + networkMcc + '\'' +
      ", simCardName='" + simCardName + '\'' +
      ", latitude=" + latitude +
      ", longitude=" + longitude +
      ", locationSource='" + locationSource + '\'' +
      ", locationTime=" + locationTime +
      ", locationSpeed=" + locationSpeed +
      ", locationAccuracy=" + locationAccuracy +
      ", altitude=" + altitude +
      ", altitudeAccuracy=" + altitudeAccuracy +
      ", tileId=" + tileId +
      ", duration=" + duration +
      ", startedMonotonic=" + startedMonotonic +
      ", startedWallclock=" + startedWallclock +
      ", downloadConstrainedSpeed=" + downloadConstrainedSpeed +
      ", downloadConstrainedDuration=" + downloadConstrainedDuration +
      ", downloadUnconstrainedSpeed=" + downloadUnconstrainedSpeed +
      ", downloadUnconstrainedDuration=" + downloadUnconstrainedDuration +
      ", downloadTotalBytes=" + downloadTotalBytes +
      ", downloadTotalPackets=" + downloadTotalPackets +
      ", downloadAverageSpeed=" + downloadAverageSpeed +
      ", uploadConstrainedSpeed=" + uploadConstrainedSpeed +
      ", uploadConstrainedDuration=" + uploadConstrainedDuration +
      ", uploadUnconstrainedSpeed=" + uploadUnconstrainedSpeed +
      ", uploadUnconstrainedDuration=" + uploadUnconstrainedDuration +
      ", uploadTotalBytes=" + uploadTotalBytes +
      ", uploadTotalPackets=" + uploadTotalPackets +
      ", uploadAverageSpeed=" + uploadAverageSpeed +
      ", latency=" + latency +
      ", latencyAverageDeviation=" + latencyAverageDeviation +
      ", latencyMax=" + latencyMax +
      ", latencyMin=" + latencyMin +
      ", ipAddress='" + ipAddress + '\'' +
      ", batteryLevel=" + batteryLevel +
      ", techType='" + techType + '\'' +
      ", cellTech=" + cellTech +
      ", ssid='" + ssid + '\'' +
      ", bssid='" + bssid + '\'' +
      ", probeServerIpAddress='" + probeServerIpAddress + '\'' +
      ", hostApplicationActive=" + hostApplicationActive +
      ", screenOn=" + screenOn +
      ", hostApplicationId=" + hostApplicationId +
      ", deviceId=" + deviceId +
      ", simCardId=" + simCardId +
      ", isSimChanged=" + isSimChanged +
      ", jobService=" + jobService +
      ", hostActivityId=" + hostActivityId +
      ", multiSim=" + multiSim +
      ", isRoaming=" + isRoaming +
      ", optional1='" + optional1 + '\'' +
      ", optional2='" + optional2 + '\'' +
      ", optional3='" + optional3 + '\'' +
      ", echosReceived=" + echosReceived +
      ", echosSent=" + echosSent +
      ", probesReceived=" + probesReceived +
      ", probesLost=" + probesLost +
      ", cellId=" + cellId +
      ", areaCode=" + areaCode +
      ", arfcn=" + arfcn +
      ", signalStrength=" + signalStrength +
      ", deviceModel='" + deviceModel + '\'' +
      ", deviceOsVersion='" + deviceOsVersion + '\'' +
      ", deviceVendor='" + deviceVendor + '\'' +
      ", hostApplicationName='" + hostApplicationName + '\'' +
      ", hostApplicationPackageName='" + hostApplicationPackageName + '\'' +
      ", hostApplicationVersion='" + hostApplicationVersion + '\'' +
      ", sdkVersion='" + sdkVersion + '\'' +
      ", licenceKey='" + licenceKey + '\'' +
      ", nrState='" + nrState + '\'' +
      ", locationRequestTime=" + locationRequestTime +
      ", serviceUptime=" + serviceUptime +
      ", serviceStartedOn=" + serviceStartedOn +
      ", endReason='" + endReason + '\'' +
      ", hasLocation=" + hasLocation +
      ", voiceCall=" + voiceCall +
      ", dlSpeedAverageDeviation=" + dlSpeedAverageDeviation + // downloaded speed average deviation
      ", ulSpeedAverageDeviation=" + ulSpeedAverageDeviation + // uploaded speed average deviation
      ", dlBytesAverageDeviation=" + dlBytesAverageDeviation + // downloaded bytes average deviation
      ", ulBytesAverageDeviation=" + ulBytesAverageDeviation + // uploaded bytes average deviation
      ", dlPacketsAverageDeviation=" + dlPacketsAverageDeviation + // downloaded packets average deviation
      ", ulPacketsAverageDeviation=" + ulPacketsAverageDeviation + // uploaded packets average deviation
      ", probeRelativeOWDMin=" + probeRelativeOWDMin +
      ", probeRelativeOWDMax=" + probeRelativeOWDMax +
      ", probeRelativeOWDAvg=" + probeRelativeOWDAvg +
      ", probeRelativeOWDAverageDeviation=" + probeRelativeOWDAverageDeviation +
      ", echosOutOfOrder=" + echosOutOfOrder +
      ", echoDuplicates=" + echoDuplicates +
      ", echosJitter=" + echosJitter +
      ", echoServerProcessingOffsetMin=" + echoServerProcessingOffsetMin +
      ", echoServerProcessingOffsetMax=" + echoServerProcessingOffsetMax +
      ", echoServerProcessingOffsetAvg=" + echoServerProcessingOffsetAvg +
      ", cellIdSecondary=" + cellIdSecondary +
      ", report=" + report +
      '}';
  }

    // Read by the CSV rows of CsvReportManager.
    float bearing = -1;
    long locationAge;
    int bandwidth = -1;
    int vpnState;
    int meteredState;
    String startNetworkType;
    String endNetworkType;
    String simOperator;
    String simOperatorName;
    String simCountry;
    long mobileRxBytes;
    int mcc = -1;
    int mnc = -1;
    String radioTechnology;
    String networkOperator;
    String networkOperatorName;
    String networkCountry;
    String cellIdentity;
    String neighborCells;
    String bands;
    String channels;
    long totalRxBytes;
    long totalTxBytes;
    int appCount;
    int activeAppCount;
    int connectionCount;
    int failedConnectionCount;
    double averageDownloadRate;
    double averageUploadRate;
    String manufacturer;
    String model;
    String brand;
    long startElapsedTime;
    long endElapsedTime;
    String timeZone;
    /**
     * A long seeded with Integer.MAX_VALUE as its unset mark; reset does not restore it.
     */
    long trackingAreaCode = Integer.MAX_VALUE;
    double rsrpAverage = -1;
    double rsrqAverage = -1;
    double sinrAverage = -1;
    double rsrpMin = -1;
    double rsrqMin = -1;
    double sinrMin = -1;
    long cellChangeCount;
    double minSignalStrength = Double.MAX_VALUE;
    double maxSignalStrength = Double.MAX_VALUE;
    /**
     * firstSampleTime starts at Long.MAX_VALUE and lastSampleTime at Long.MIN_VALUE, so any real
     * timestamp is below the first seed and above the last.
     */
    long firstSampleTime = Long.MAX_VALUE;
    long lastSampleTime = Long.MIN_VALUE;
    int handoverCount;
    double averageCqi = -1;
    int cqiSampleCount;
    /**
     * The ASU min and max seeds sit at opposite int extremes, and the average starts at -1.
     */
    int minAsuLevel = Integer.MAX_VALUE;
    int maxAsuLevel = Integer.MIN_VALUE;
    double averageAsuLevel = -1;
    String overrideNetworkType;
    long mobileTxBytes;
    long totalBytes;
    /**
     * These boxed fields have no initializer, so they and their getters stay null until assigned.
     */
    Double downloadSpeedAverage;
    Long downloadSpeedSamples;
    Double downloadSpeedMax;
    Long downloadDuration;
    Double uploadSpeedAverage;
    Long uploadSpeedSamples;
    Double uploadSpeedMax;
    Long uploadDuration;
    Long latencySamples;
    String networkType;
    String operatorName;
    String osVersion;
    int appVersionCode;
    String deviceName;
    String appVersionName;
    boolean roaming;
    boolean wifi;
    int dataActivity;
    int signalLevel;
    boolean charging;
    /**
     * Returns the raw long, 0 if never set; unlike getDownloadTotalBytes, it does not map 0 to
     * null.
     */
    long getTotalBytes() {
        return totalBytes;
    }
    Double getDownloadSpeedAverage() {
        return downloadSpeedAverage;
    }
    Long getDownloadSpeedSamples() {
        return downloadSpeedSamples;
    }
    Double getDownloadSpeedMax() {
        return downloadSpeedMax;
    }
    Long getDownloadDuration() {
        return downloadDuration;
    }
    Double getUploadSpeedAverage() {
        return uploadSpeedAverage;
    }
    Long getUploadSpeedSamples() {
        return uploadSpeedSamples;
    }
    Double getUploadSpeedMax() {
        return uploadSpeedMax;
    }
    Long getUploadDuration() {
        return uploadDuration;
    }
    /**
     * Reads latencyMin from the main block. The reset value Integer.MAX_VALUE gives null, and
     * anything else is widened to double, so 42 gives 42.0.
     */
    Double getLatencyMin() {
        return latencyMin != Integer.MAX_VALUE ? (double) latencyMin : null;
    }
    Long getLatencySamples() {
        return latencySamples;
    }
    String getNetworkType() {
        return networkType;
    }
    String getOperatorName() {
        return operatorName;
    }
    String getOsVersion() {
        return osVersion;
    }
    int getAppVersionCode() {
        return appVersionCode;
    }
    String getDeviceName() {
        return deviceName;
    }
    String getAppVersionName() {
        return appVersionName;
    }
    /**
     * Returns the CSV boolean roaming, not the int isRoaming that reset clears and toString
     * prints.
     */
    boolean isRoaming() {
        return roaming;
    }
    boolean isWifi() {
        return wifi;
    }
    int getDataActivity() {
        return dataActivity;
    }
    int getSignalLevel() {
        return signalLevel;
    }
    boolean isCharging() {
        return charging;
    }
}
