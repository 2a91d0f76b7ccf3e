/*
 * Extends BaseReport with GSM signal values that start as CellInfo.UNAVAILABLE, and labels itself
 * radio_gsm through getType.
 */
package com.pelnevel.appanalyzer;

import android.telephony.CellInfo;

class RadioGsmReport extends BaseReport implements Report {
    int rssi;
    int ber;
    int receivePower;
    int arfcn;

    RadioGsmReport() {
	super();
	rssi = CellInfo.UNAVAILABLE;
	ber = CellInfo.UNAVAILABLE;
	receivePower = CellInfo.UNAVAILABLE;
	arfcn = CellInfo.UNAVAILABLE;
    }

    RadioGsmReport(boolean reported) {
	super(reported);
	rssi = CellInfo.UNAVAILABLE;
	ber = CellInfo.UNAVAILABLE;
	receivePower = CellInfo.UNAVAILABLE;
	arfcn = CellInfo.UNAVAILABLE;
    }

    /**
     * Clears only the GSM signal values, setting the four core fields to CellInfo.UNAVAILABLE and
     * the three CSV fields to Integer.MAX_VALUE; inherited cell and location data are left as they
     * are.
     */
    void resetSignal() {
	rssi = CellInfo.UNAVAILABLE;
	ber = CellInfo.UNAVAILABLE;
	receivePower = CellInfo.UNAVAILABLE;
	arfcn = CellInfo.UNAVAILABLE;
	bitErrorRate = Integer.MAX_VALUE;
	bsic = Integer.MAX_VALUE;
	asuLevel = Integer.MAX_VALUE;
    }

    @Override
    public String getType() {
	return "radio_gsm";
    }

    @Override
    public String toString() {
	return "RadioGsm{" + super.toString() +
				", rssi=" + rssi +
				", ber=" + ber +
				", receivePower=" + receivePower +
				", arfcn=" + arfcn +
				'}';
    }

    // Read by the CSV rows of CsvReportManager.
    int bitErrorRate = Integer.MAX_VALUE;
    int bsic = Integer.MAX_VALUE;
    int asuLevel = Integer.MAX_VALUE;
}
