/*
 * Holds the shared state of one measurement report: cell identity, operator codes, signal,
 * location, carrier bandwidths and bands, display info and flags. Subclasses such as
 * RadioGsmReport add radio-specific fields to it. Most numeric fields start at -1, signalStrength
 * and signalAsu start at Integer.MAX_VALUE, and operator codes start as empty strings, all to mark
 * values not yet filled. The constructors stamp installation, device and host application
 * identifiers from static helpers. setLocation and resetLocation set or clear the location block
 * together with hasLocation.
 */
package com.pelnevel.appanalyzer;

abstract class BaseReport implements Report {

    public int installationNumber = -1;
    public int sessionNumber = -1;
    public long cellInfoTimestamp = -1;
    public long networkTimestamp = -1;
    public long timeStamp;
    public int cellId = -1;
    public int areaCode = -1;
    public int baseStationId = -1;
    public int netType = -1;
    /**
     * Unset is marked here, and in signalAsu, with Integer.MAX_VALUE rather than -1, so a check
     * for a missing signal must compare against that value.
     */
    public int signalStrength = Integer.MAX_VALUE;
    public String cellMnc = "";
    public String cellMcc = "";
    public String networkMcc = "";
    public String networkMnc = "";
    public String subscriberMcc = "";
    public String subscriberMnc = "";
    /**
     * A new report has latitude and longitude 0, but resetLocation sets them to -1, so
     * hasLocation, not the coordinates, tells whether a location was set.
     */
    public double latitude = 0;
    public double longitude = 0;
    public float locationAccuracy = -1;
    public long locationTime = -1;
    public float locationSpeed = -1;
    public double altitude = -1;
    public float altitudeAccuracy = -1;
    public long tileId = -1;
    public long locationRequestTime = -1;

    public int signalAsu = Integer.MAX_VALUE;

    public String first2G = "";
    public String first3G = "";
    public String first4G = "";
    public String firstNr = "";
    public String firstNrSa = "";
    public int connectionNumber = -1;
    public int bandwidth1 = -1;
    public int bandwidth2 = -1;
    public int bandwidth3 = -1;
    public int bandwidth4 = -1;
    public int bandwidth5 = -1;
    public int radioAccessType = -1;
    public int carrierId = -1;
    public int cellBand1 = -1;
    public int cellBand2 = -1;
    public int cellBand3 = -1;
    public int cellBand4 = -1;
    public int cellBand5 = -1;
    public int networkGeneration = -1;

    public int displayInfo = -1;
    public int overrideDisplayInfo = -1;

    public boolean wifi = false;

    public boolean registered;
    public boolean reported = false;
    public boolean hasLocation = false;

    public int deviceId;
    public int hostApplicationId;

    /**
     * Field initialisers run before this body, so installationNumber's -1 is replaced here by
     * Util's value. sessionNumber and timeStamp keep their defaults until a caller sets them.
     */
    public BaseReport() {
	installationNumber = Util.getInstallationNumber();
	deviceId = DeviceLogic.getDeviceId();
	hostApplicationId = HostApplicationLogic.getSessionVersion();
    }

    public BaseReport(boolean reported) {
	// Delegating to this() keeps the identifier lookups, so both constructors fill
	// installationNumber, deviceId and hostApplicationId.
	this();
	this.reported = reported;
    }

    /**
     * Clears every location field, including tileId and locationRequestTime, and leaves the cell,
     * operator and signal fields as they are.
     */
    public void resetLocation() {
	hasLocation = false;
	latitude = -1;
	longitude = -1;
	locationAccuracy = -1;
	locationTime = -1;
	locationSpeed = -1;
	altitude = -1;
	altitudeAccuracy = -1;
	locationRequestTime = -1;
	tileId = -1;
    }

    public void setDisplayInfo(int displayInfo, int overrideDisplayInfo) {
	this.displayInfo = displayInfo;
	this.overrideDisplayInfo = overrideDisplayInfo;
    }

    /**
     * requestTime is the eighth argument and tileId the ninth, and both are long, so swapping them
     * still compiles; hasLocation becomes true only after all fields are stored.
     */
    public void setLocation(double latitude, double longitude, float accuracy, long time, float speed, double altitude,
		    float altitudeAccuracy, long requestTime, long tileId) {
	this.latitude = latitude;
	this.longitude = longitude;
	this.locationAccuracy = accuracy;
	this.locationTime = time;
	this.locationSpeed = speed;
	this.altitude = altitude;
	this.altitudeAccuracy = altitudeAccuracy;
	this.tileId = tileId;
	this.locationRequestTime = requestTime;
	hasLocation = true;
    }

    @Override
    public String toString() {
	return "installationNumber="
		+ installationNumber + ", sessionNumber=" + sessionNumber
		+ ", timeStamp=" + timeStamp + ", cellInfoTimestamp="
		+ cellInfoTimestamp + ", cellId=" + cellId + ", areaCode="
		+ areaCode + ", baseStationId=" + baseStationId + ", netType="
		+ netType + ", signalStrength=" + signalStrength
		+ ", cellMNC='" + cellMnc + '\''
		+ ", cellMCC='" + cellMcc + '\'' + ", networkMCC='"
		+ networkMcc + '\''
		+ ", networkMNC='" + networkMnc + '\''
		+ ", subscriberMCC='" + subscriberMcc + '\''
		+ ", subscriberMNC='" + subscriberMnc + '\''
		+ ", latitude=" + latitude + ", longitude=" + longitude
		+ ", locationAccuracy=" + locationAccuracy + ", locationTime="
		+ locationTime + ", locationSpeed=" + locationSpeed
		+ ", altitude=" + altitude + ", altitudeAccuracy="
		+ altitudeAccuracy + ", tileId=" + tileId
		+ ", locationRequestTime=" + locationRequestTime
		+ ", asu="  + signalAsu + ", first2G='" + first2G + '\'' + ", first3G='" + first3G
		+ '\'' + ", first4G='" + first4G
		+ '\'' + ", firstNR='" + firstNr + '\'' + ", firstNRSA='" + firstNrSa + '\'' + ", connectionNumber=" + connectionNumber
		+ ", bandwidth1=" + bandwidth1 + ", bandwidth2=" + bandwidth2
		+ ", bandwidth3=" + bandwidth3 + ", bandwidth4=" + bandwidth4
		+ ", bandwidth5=" + bandwidth5 + ", cellBand1=" + cellBand1 + ", cellBand2=" + cellBand2
		+ ", cellBand3=" + cellBand3 + ", cellBand4=" + cellBand4 + ", cellBand5=" + cellBand5
		+ ", displayInfo='" + displayInfo + '\'' + ", overrideDisplayInfo='" + overrideDisplayInfo +'\''
		+ ", deviceId=" + deviceId
		+ ", hostApplicationId=" + hostApplicationId
		+ ", wifi=" + wifi
		+ ", registered=" + registered
		+ ", reported=" + reported
		+ ", hasLocation=" + hasLocation;
    }

    // Read by the CSV rows of CsvReportManager.
    int physicalCellId = -1;
    int signalLevel = -1;
    int frequencyChannel = -1;
    String networkOperator;
    String networkOperatorName;
    float bearing = -1;
    long locationAge;
    boolean ignored;
}
