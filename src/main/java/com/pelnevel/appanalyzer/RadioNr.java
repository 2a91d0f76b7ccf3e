/*
 * Holds one NR measurement snapshot on top of the shared BaseReport fields, tagged "radio_nr". The
 * NR readings start at Integer.MAX_VALUE, or Long.MAX_VALUE for nci, to mean not filled in.
 * isSameRadio compares a candidate report field by field to decide whether two samples carry
 * identical data. reset returns the NR readings to their sentinels so the object can be reused,
 * and toString prints them after the inherited fields.
 */
package com.pelnevel.appanalyzer;

class RadioNr extends BaseReport implements Report {

    public int csiRsrq = Integer.MAX_VALUE;
    public int csiRsrp = Integer.MAX_VALUE;
    public int csiSinr = Integer.MAX_VALUE;

    public int ssRsrq = Integer.MAX_VALUE;
    public int ssRsrp = Integer.MAX_VALUE;
    public int ssSinr = Integer.MAX_VALUE;

    public int dbm = Integer.MAX_VALUE;

    public int nrarfcn = Integer.MAX_VALUE;

    /**
     * nci is a long, so its unset marker is Long.MAX_VALUE rather than Integer.MAX_VALUE.
     */
    public long nci = Long.MAX_VALUE;

    public int signalQuality = Integer.MAX_VALUE;

    public RadioNr() {
        super();
    }

    RadioNr(boolean locationOff) {
        super(locationOff);
    }

    @Override
    public String getType() {
        return "radio_nr";
    }

    /**
     * Returns true only when br is a RadioNr and every listed identity, location, bandwidth, band,
     * display and NR reading field is equal; any other type, including null, gives false because
     * the instanceof test fails.
     */
    public boolean isSameRadio(BaseReport br) {
        if (!(br instanceof RadioNr)) {
            return false;
        }
        RadioNr other = (RadioNr) br;
        // Primitive fields compare with ==, and object fields with equals called on this object's
        // value, so those fields must be non-null here or a NullPointerException is thrown. Fields
        // not listed, such as the CSV fields below, do not affect the result, so two reports that
        // differ only there count as the same.
        return this.cellId == other.cellId && (this.areaCode == other.areaCode) &&
                (this.baseStationId == other.baseStationId) &&
                (this.netType == other.netType) &&
                (this.signalStrength == other.signalStrength) &&
                (this.cellMnc.equals(other.cellMnc)) &&
                (this.cellMcc.equals(other.cellMcc)) &&
                (this.subscriberMnc.equals(other.subscriberMnc)) &&
                (this.subscriberMcc.equals(other.subscriberMcc)) &&
                (this.networkMnc.equals(other.networkMnc)) &&
                (this.networkMcc.equals(other.networkMcc)) &&
                (this.latitude == other.latitude) &&
                (this.longitude == other.longitude) &&
                (this.locationAccuracy == other.locationAccuracy) &&
                (this.tileId == other.tileId) &&
                (this.first2G.equals(other.first2G)) &&
                (this.first3G.equals(other.first3G)) &&
                (this.first4G.equals(other.first4G)) &&
                (this.firstNr.equals(other.firstNr)) &&
                (this.firstNrSa.equals(other.firstNrSa)) &&
                (this.signalAsu == other.signalAsu) &&
                (this.connectionNumber == other.connectionNumber) &&
                (this.networkGeneration == other.networkGeneration) &&
                (this.bandwidth1 == other.bandwidth1) &&
                (this.bandwidth2 == other.bandwidth2) &&
                (this.bandwidth3 == other.bandwidth3) &&
                (this.bandwidth4 == other.bandwidth4) &&
                (this.bandwidth5 == other.bandwidth5) &&
                (this.cellBand1 == other.cellBand1) &&
                (this.cellBand2 == other.cellBand2) &&
                (this.cellBand3 == other.cellBand3) &&
                (this.cellBand4 == other.cellBand4) &&
                (this.cellBand5 == other.cellBand5) &&

                (this.displayInfo == other.displayInfo) &&
                (this.overrideDisplayInfo == other.overrideDisplayInfo) &&
                (this.nci == other.nci) &&
                (this.dbm == other.dbm) &&
                (this.csiRsrq == other.csiRsrq) &&
                (this.csiRsrp == other.csiRsrp) &&
                (this.csiSinr == other.csiSinr) &&
                (this.ssRsrq == other.ssRsrq) &&
                (this.ssRsrp == other.ssRsrp) &&
                (this.ssSinr == other.ssSinr) &&
                (this.nrarfcn == other.nrarfcn) &&
                (this.signalQuality == other.signalQuality);
    }

    void reset() {
        // Only the NR readings declared at the top are restored to their initial sentinels;
        // inherited fields and the CSV fields below keep their current values.
        csiRsrq = Integer.MAX_VALUE;
        csiRsrp = Integer.MAX_VALUE;
        csiSinr = Integer.MAX_VALUE;
        ssRsrq = Integer.MAX_VALUE;
        ssRsrp = Integer.MAX_VALUE;
        ssSinr = Integer.MAX_VALUE;
        dbm = Integer.MAX_VALUE;
        nrarfcn = Integer.MAX_VALUE;
        nci = Long.MAX_VALUE;
        signalQuality = Integer.MAX_VALUE;
    }


    @Override
    public String toString() {
        // asu is printed from the inherited signalAsu, directly after the parent's text with no
        // separator before it.
        return "RadioNr{" +
                super.toString() +
                "asu=" + signalAsu +
                ", csiRsrq=" + csiRsrq +
                ", csiRsrp=" + csiRsrp +
                ", csiSinr=" + csiSinr +
                ", ssRsrq=" + ssRsrq +
                ", ssRsrp=" + ssRsrp +
                ", ssSinr=" + ssSinr +
                ", dbm=" + dbm +
                ", nrarfcn=" + nrarfcn +
                ", nci=" + nci +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    long nrCellId = Long.MAX_VALUE;
    /**
     * These CSV fields are distinct from the similarly named nci and nrarfcn above, and neither
     * reset nor isSameRadio touches any of them.
     */
    int asuLevel = Integer.MAX_VALUE;
    int nrArfcn = Integer.MAX_VALUE;
    int nrPci = Integer.MAX_VALUE;
    /**
     * Has no initializer, so it starts at 0 rather than a -1 sentinel.
     */
    int carrierAggregationState;
    int band = -1;
    int bandwidth = -1;
    int cqi = -1;
    int timingAdvance = -1;
    int neighborCellCount = -1;
    int downlinkBandwidth = -1;
    int uplinkBandwidth = -1;
    int carrierCount = -1;
    int secondaryBand = -1;
    int downlinkCarrierCount = -1;
    int uplinkCarrierCount = -1;
    int aggregatedBandwidth = -1;
    int downlinkModulation = -1;
    int uplinkModulation = -1;
}
