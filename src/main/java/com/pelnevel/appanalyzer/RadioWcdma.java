package com.pelnevel.appanalyzer;

import android.telephony.CellInfo;

/**
 * WCDMA radio report (table radio_wcdma). Signal fields start as CellInfo.UNAVAILABLE.
 */
class RadioWcdma extends BaseReport implements Report {
    int wcdmaAsu = CellInfo.UNAVAILABLE;
    int wcdmaReceivePower = CellInfo.UNAVAILABLE;
    int wcdmaUarfcn = CellInfo.UNAVAILABLE;

    RadioWcdma() {
	super();
    }

    RadioWcdma(boolean reported) {
	super(reported);
    }

    /**
     * Clears only the WCDMA measurements. Inherited BaseReport fields keep their values.
     */
    void reset() {
	wcdmaAsu = CellInfo.UNAVAILABLE;
	wcdmaReceivePower = CellInfo.UNAVAILABLE;
	wcdmaUarfcn = CellInfo.UNAVAILABLE;
	rssi = Integer.MAX_VALUE;
	rscp = Integer.MAX_VALUE;
	ecNo = Integer.MAX_VALUE;
    }

    @Override
    public String getType() {
	return "radio_wcdma";
    }

    @Override
    public String toString() {
	return "RadioWcdma{" + super.toString() +
				", asu=" + wcdmaAsu +
				", receivePower=" + wcdmaReceivePower +
				", uarfcn=" + wcdmaUarfcn +
				'}';
    }

    // Read by the CSV rows of CsvReportManager.
    int rssi = Integer.MAX_VALUE;
    int rscp = Integer.MAX_VALUE;
    int ecNo = Integer.MAX_VALUE;
}
