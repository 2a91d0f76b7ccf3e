package com.pelnevel.appanalyzer;

/**
 * Report of a radio that is neither GSM, WCDMA, LTE nor NR (table radio_unknown): only the shared
 * BaseReport fields, with the Wi-Fi state it was seen in.
 */
class UnknownRadio extends BaseReport implements Report {

    UnknownRadio(boolean wifi) {
	super();
	this.wifi = wifi;
    }

    @Override
    public String getType() {
	return "radio_unknown";
    }
}
