package com.pelnevel.appanalyzer;

/**
 * Wi-Fi radio report (table radio_wifi): the connected access point with the report's location.
 */
class RadioWifi extends BaseReport implements Report {
    String ssid = "";
    String bssid = "";
    int linkSpeed = -1;
    int wifiFrequency = -1;
    int rssi = Integer.MAX_VALUE;

    RadioWifi() {
	super();
	wifi = true;
    }

    @Override
    public String getType() {
	return "radio_wifi";
    }

    @Override
    public String toString() {
	return "RadioWifi{" + super.toString() +
				", ssid=" + ssid +
				", bssid=" + bssid +
				", linkSpeed=" + linkSpeed +
				", frequency=" + wifiFrequency +
				", rssi=" + rssi +
				'}';
    }
}
