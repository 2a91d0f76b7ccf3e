/*
 * Holds one LTE measurement snapshot on top of the shared BaseReport fields, reported with the
 * type tag "radio_lte". Unknown readings are marked by sentinel values rather than nulls:
 * Integer.MAX_VALUE for signal and cell values, -1 for flags and counts, and an empty string for
 * nrState. reset puts the public measurement fields back to those sentinels so one object can be
 * refilled for each sample, and toString prints them after the inherited fields.
 */
package com.pelnevel.appanalyzer;

class RadioLte extends BaseReport implements Report {
    /**
     * Integer.MAX_VALUE here and in the fields below marks a value that was never filled in, so
     * averaging or comparing it as a real reading would skew results.
     */
    public int asu = Integer.MAX_VALUE;

    // quality ranges
    public int rsrq = Integer.MAX_VALUE; // ref signal received quality (db)
    public int rsrp = Integer.MAX_VALUE; // reference signal received power (dbm)
    public int cqi = Integer.MAX_VALUE; // channel quality indicator
    public int rssnr = Integer.MAX_VALUE; // reference signal signal-to-noise ratio (db)


    public int rssi = Integer.MAX_VALUE;
    public int dbm = Integer.MAX_VALUE;

    public int pci = Integer.MAX_VALUE; // Physical cell id

    /**
     * -1 marks unknown for this and the other flag-like fields, kept apart from the
     * Integer.MAX_VALUE used for measurements.
     */
    public int carrierAggregation = -1;
    public int earfcn = Integer.MAX_VALUE;
    public int timingAdvance = Integer.MAX_VALUE;
    public int endcAvailable = -1;
    public int nrAvailable = -1;
    public String nrState = "";
    public int sectorId = -1;

    public int bandwidth = Integer.MAX_VALUE;


    public RadioLte() {
        super();
    }

    RadioLte(boolean locationOff) {
        super(locationOff);
    }

    @Override
    public String getType() {
        return "radio_lte";
    }


    // Resets all measurements except nrState
    void reset() {
        // Each value here must match its field initializer, or a reset object would differ from a
        // new one; the fields declared after toString are not reset and keep their last values.
        asu = Integer.MAX_VALUE;

        rsrq = Integer.MAX_VALUE;
        rsrp = Integer.MAX_VALUE;
        cqi = Integer.MAX_VALUE;
        rssnr = Integer.MAX_VALUE;

        rssi = dbm = Integer.MAX_VALUE;

        pci = Integer.MAX_VALUE;

        carrierAggregation = -1;
        earfcn = Integer.MAX_VALUE;
        timingAdvance = Integer.MAX_VALUE;
        endcAvailable = -1;
        nrAvailable = -1;
        sectorId = -1;
        bandwidth = Integer.MAX_VALUE;
    }

    @Override
    public String toString() {
        return "RadioLte{" +
                super.toString() +
                ", sectorId='" + sectorId +
                ", asu=" + asu +
                ", rsrq=" + rsrq +
                ", rsrp=" + rsrp +
                ", cqi=" + cqi +
                ", rssnr=" + rssnr +
                ", rssi=" + rssi +
                ", dbm=" + dbm +
                ", carrierAggregation=" + carrierAggregation +
                ", earfcn=" + earfcn +
                ", timingAdvance=" + timingAdvance +
                ", endcAvailabe=" + endcAvailable +
                ", nrAvailable=" + nrAvailable +
                ", nrState='" + nrState + '\'' +
                ", bandwidthSum=" + radioAccessType +
                ", bandwidthCount=" + carrierId +
                ", bandwidth=" + bandwidth +
                ", primaryCell=" + networkGeneration +

                ", displayInfo=" + displayInfo +
                ", overrideDisplayInfo=" + overrideDisplayInfo +

                ", pci=" + pci +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    int enodebId = Integer.MAX_VALUE;
    /**
     * Fields without an initializer, such as this one, start at Java's default 0 rather than a
     * sentinel, so a real 0 cannot be told apart from unset.
     */
    int endcState;
    int nrSignalStrength = Integer.MAX_VALUE;
    int nrAvailableState;
    int dcnrRestrictedState;
    String overrideNetworkType;
    int nrFrequencyRange = Integer.MAX_VALUE;
    int band = -1;
    int neighborCellCount = -1;
    int downlinkBandwidth = -1;
    int uplinkBandwidth = -1;
    int channelBandwidth = Integer.MAX_VALUE;
    int carrierAggregationState;
    int carrierCount = -1;
    int secondaryBand = -1;
    int downlinkCarrierCount = -1;
    int uplinkCarrierCount = -1;
    int aggregatedBandwidth = -1;
    int aggregatedChannelCount = Integer.MAX_VALUE;
    int downlinkModulation = -1;
    int uplinkModulation = -1;
}
