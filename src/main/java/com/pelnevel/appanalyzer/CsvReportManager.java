/*
 * Turns measurement objects into string arrays and appends them as CSV rows through opencsv, one
 * versioned file per report type under the app's private files directory. The objects include
 * sessions, GSM, WCDMA, LTE, NR and WiFi radio samples, app usage, connections, traffic, echo and
 * probe samples, GNSS, coverage gaps, SIM, device and host data. Each save method builds its rows,
 * either inline or through a mapper, and hands them to writeCsvLine or writeCsvBody. Those two
 * look up a CountingLock by type name, hold it while the file is opened in append mode, written
 * and closed, then release it. Unset numeric markers become empty cells, and fractional values go
 * through shared DecimalFormat objects used only inside synchronized methods.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.util.LongSparseArray;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements DataStore by appending rows to files. An instance keeps no per-write state except the
 * formatters. File access is serialized per type by the CountingLocks, and the shared
 * DecimalFormat objects are protected by the synchronized formatDouble and formatFloat.
 */
class CsvReportManager implements DataStore {
    private Config sink;
    /**
     * Supplies getFilesDir(), the root of every report path. getReportFile dereferences it on each
     * write inside the writers' try block, so a null context makes every write fail and be logged
     * instead of thrown.
     */
    private Context context;

    /**
     * Numbered by their maximum fraction digits minus one. decimalFormat1 prints 1 or 2 decimals,
     * and decimalFormat5 prints 5 or 6. DecimalFormat holds mutable state, so these are touched
     * only inside the synchronized formatDouble and formatFloat.
     */
    private DecimalFormat decimalFormat1;
    private DecimalFormat decimalFormat2;
    private DecimalFormat decimalFormat3;
    private DecimalFormat decimalFormat4;
    private DecimalFormat decimalFormat5;

    /**
     * initFormats must run here, because formatDouble and formatFloat use the formatter fields
     * without null checks and any save method may call them.
     */
    CsvReportManager (Context context, Config sink) {
        this.sink = sink;
        this.context = context;
        this.initFormats();
    }

    /**
     * Builds `<filesDir>/pelnevel_qoe_monitor/reports/<baseName>/<version>-<baseName>.csv`. For
     * example, "session" maps to `.../reports/session/v8-session.csv`. The per-type directory is
     * not created here. If it is missing, FileWriter throws and the row is dropped in the caller's
     * catch.
     */
    private File getReportFile(String baseName) {
        // The version prefix comes from getReportVersion, so raising a type's version starts a new
        // file beside the old one rather than appending to it. Names with no case there, such as
        // "device" or "radio_nr", get "v1", for example .../reports/device/v1-device.csv.
        String fileName = context.getFilesDir() + "/pelnevel_qoe_monitor/reports/" + baseName + "/" + getReportVersion(baseName) + "-" + baseName + ".csv";
        AppLog.debug("CSVReportManager", "Writing CSV file " + fileName);
        return new File(fileName);
    }

    private CSVWriter getCsvWriter(String baseName) throws IOException {
        File reportFile = getReportFile(baseName);
        // FileWriter is opened in append mode, so each call adds rows after whatever the file
        // already holds and never writes a header. The platform default charset encodes the text.
        // The caller owns the returned writer and must close it to flush the rows.
        return new CSVWriter(new FileWriter(reportFile, true));
    }

    /**
     * Maps a report type name, the same baseName used for the directory, to the file-name prefix.
     * Unlisted names fall through the switch and keep "v1". A layout change made without a new
     * value here makes rows of both layouts append to the same file.
     */
    private String getReportVersion(String reason) {
        String version = "v1";
        switch (reason) {
            case "active_app":
                version = "v3";
                break;
            case "active_app_connection":
            case "radio_lte":
                version = "v4";
                break;
            case "radio_gsm":
                version = "v3";
                break;
            case "radio_wcdma":
            case "radio_wifi":
                version = "v2";
                break;
            case "session":
                version = "v8";
                break;
        }
        return version;
    }

    private void initFormats() {
        // Locale.US symbols fix the decimal point as '.', whatever the device locale. A value such
        // as 2.5 therefore reads the same in files written on any device, and never contains the
        // comma that opencsv uses as its separator.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        // Each pattern has one required integer digit, then N-1 required and one optional fraction
        // digit, and no grouping. decimalFormat1 turns 3.14159 into "3.14", 2.5 into "2.5", 2 into
        // "2.0" and 12345.678 into "12345.68", using DecimalFormat's default HALF_EVEN rounding.
        this.decimalFormat1 = new DecimalFormat("0.0#", symbols);
        this.decimalFormat2 = new DecimalFormat("0.00#", symbols);
        this.decimalFormat3 = new DecimalFormat("0.000#", symbols);
        this.decimalFormat4 = new DecimalFormat("0.0000#", symbols);
        this.decimalFormat5 = new DecimalFormat("0.00000#", symbols);
    }

    // Columns shared by all radio reports; the caller fills the rest
    private String[] baseReport(int numberOfValues, BaseReport baseReport) {
        // numberOfValues must be at least 18, because indexes 0 to 17 are filled here. Each caller
        // passes its full column count and fills index 18 onward. A slot the caller never assigns
        // stays null, and a count smaller than the highest index used throws
        // ArrayIndexOutOfBoundsException before anything is written.
        String[] values = new String[numberOfValues];
        values[0] = "";
        // The session key is the two numbers joined as text with no separator: installation 12 and
        // session 3 give "123". A negative sessionNumber leaves the cell empty. The installation
        // number is not checked.
        values[1] = (baseReport.sessionNumber > -1 ? "" + baseReport.installationNumber + baseReport.sessionNumber : "");
        values[2] = Util.formatTimestamp(baseReport.timeStamp);
        // Cell identifiers are written only inside 0..Integer.MAX_VALUE-1, so -1 and
        // Integer.MAX_VALUE both read as unset. A cellId of 0 gives "0", while -1 or MAX_VALUE
        // gives an empty cell. areaCode, physicalCellId and frequencyChannel follow the same rule.
        values[3] = (baseReport.cellId > -1  && baseReport.cellId < Integer.MAX_VALUE ? Integer.toString(baseReport.cellId) : "");
        values[4] = (baseReport.areaCode > -1 && baseReport.areaCode < Integer.MAX_VALUE ? Integer.toString(baseReport.areaCode) : "");
        values[5] = (baseReport.physicalCellId > -1 && baseReport.physicalCellId < Integer.MAX_VALUE ? Integer.toString(baseReport.physicalCellId) : "");
        // signalLevel has only the lower bound, so any non-negative level is written, including
        // Integer.MAX_VALUE.
        values[6] = (baseReport.signalLevel > -1 ? Integer.toString(baseReport.signalLevel) : "");
        values[7] = (baseReport.frequencyChannel > -1 && baseReport.frequencyChannel < Integer.MAX_VALUE ? Integer.toString(baseReport.frequencyChannel) : "");
        // Operator code and name are copied as they are, with no null or empty check.
        values[8] = baseReport.networkOperator;
        values[9] = baseReport.networkOperatorName;
        // Location columns are filled only when hasLocation is set. Latitude and longitude use
        // formatDouble at precision 6, which prints 5 or 6 decimals: 52.5200066 becomes
        // "52.520007" and 52.52 becomes "52.52000".
        values[10] = (baseReport.hasLocation ? formatDouble(baseReport.latitude, 6) : "");
        values[11] = (baseReport.hasLocation ? formatDouble(baseReport.longitude, 6) : "");
        // The "> -1" and "> NEGATIVE_INFINITY" guards also blank NaN, because every comparison
        // with NaN is false. Accuracy, speed, altitude and bearing print 1 or 2 decimals, so an
        // accuracy of 3.456 gives "3.46".
        values[12] = (baseReport.hasLocation && baseReport.locationAccuracy > -1 ? formatFloat(baseReport.locationAccuracy, 2) : "");
        values[13] = (baseReport.hasLocation ? Util.formatTimestamp(baseReport.locationTime) : "");
        values[14] = (baseReport.hasLocation && baseReport.locationSpeed > -1 ? formatFloat(baseReport.locationSpeed, 2) : "");
        values[15] = (baseReport.hasLocation && baseReport.altitude > Double.NEGATIVE_INFINITY ? formatDouble(baseReport.altitude, 2) : "");
        values[16] = (baseReport.hasLocation && baseReport.bearing > -1 ? formatFloat(baseReport.bearing, 2) : "");
        // locationAge has no unset marker, so any value, negative ones included, is written
        // whenever hasLocation is set.
        values[17] = (baseReport.hasLocation ? Long.toString(baseReport.locationAge) : "");
        return values;
    }

    // Methods for Device info
    @Override
    public void saveDevice(DeviceInfo info) {
        // Unlike baseReport, the location numbers here go through Double.toString and
        // Float.toString. They keep full precision and switch to scientific notation below 0.001
        // or at 10^7 and above: an accuracy of 0.0005 is written as "5.0E-4". The row has 17
        // columns, indexes 0 to 16, all filled below.
        String[] values = new String[17];
        values[0] = "";
        values[1] = (info.sessionNumber > -1 ? "" + info.installationNumber + info.sessionNumber : "");
        values[2] = Util.formatTimestamp(info.timeStamp);
        values[3] = (info.hasLocation ? Double.toString(info.latitude) : "");
        values[4] = (info.hasLocation ? Double.toString(info.longitude) : "");
        values[5] = (info.hasLocation && info.accuracy > -1 ? Double.toString(info.accuracy) : "");
        values[6] = (info.hasLocation ? Util.formatTimestamp(info.locationTime) : "");
        values[7] = (info.hasLocation && info.speed > -1 ? Float.toString(info.speed) : "");
        values[8] = (info.hasLocation && info.altitude > Double.NEGATIVE_INFINITY ? Double.toString(info.altitude) : "");
        values[9] = (info.hasLocation && info.bearing > -1 ? Double.toString(info.bearing) : "");
        values[10] = (info.hasLocation ? Long.toString(info.locationAge) : "");
        // Integer.MAX_VALUE marks an unknown count here. Zero and negative counts are written as
        // they are.
        values[11] = (info.simSlotCount < Integer.MAX_VALUE ? Integer.toString(info.simSlotCount) : "");
        values[12] = info.vendor;
        values[13] = info.model;
        values[14] = (info.getAndroidSdkVersion() < Integer.MAX_VALUE ? Integer.toString(info.getAndroidSdkVersion()) : "");
        values[15] = (info.activeSimCount < Integer.MAX_VALUE ? Integer.toString(info.activeSimCount) : "");
        values[16] = (info.hasLocation && info.locationRequestTime > 0 ? Util.formatTimestamp(info.locationRequestTime) : "");
        // The file and the lock are chosen by the object's own type string. If that string names
        // no lock in reportTypeFor, writeCsvLine returns and the row is discarded without a log
        // entry.
        String type = info.getType();
        writeCsvLine(values, type);
    }

    /**
     * Holds the type's CountingLock for the whole open, append and close cycle, so calls through
     * this class for the same type write one at a time while different types can write in
     * parallel. Any exception while opening or writing is logged at warn level and the row is
     * lost. That includes a missing directory.
     */
    private void writeCsvLine(String[] lines, String type) {
        // A null type throws NullPointerException here, outside the try, because reportTypeFor
        // switches on the string. That exception reaches the caller instead of being logged.
        CountingLock reportTypeLock = reportTypeFor(type);
        if (reportTypeLock == null) return;
        try {
            reportTypeLock.acquire();
            CSVWriter writer = getCsvWriter(type);
            // The false argument turns off quoting of every field, so opencsv quotes only the
            // values that need it, such as ones containing a comma, a quote or a line break.
            writer.writeNext(lines, false);
            // Closing flushes the row to disk. A fresh writer per call means no file handle is
            // kept open between writes.
            writer.close();
        } catch (Exception ex) {
            AppLog.warn("CSVReportManager", ex.toString());
        } finally {
            reportTypeLock.release();
        }
    }

    // Lock guarding the CSV file of each report type; null for unknown types
    static CountingLock reportTypeFor(String type) {
        // Static and package-private, so it needs no instance. The locks it returns are static
        // fields of DataStore, shared by every piece of code that names them. Matching is exact
        // and case-sensitive, so "Radio_LTE" returns null, and both write methods treat null as
        // "write nothing". A null argument throws NullPointerException from the string switch.
        switch (type) {
            case "active_app":
                return DataStore.activeAppLock;
            case "host_activity":
                return DataStore.hostActivityLock;
            case "active_app_connection":
                return DataStore.activeAppConnectionLock;
            case "data_usage":
                return DataStore.dataUsageLock;
            case "echo_sample":
                return DataStore.echoSampleLock;
            case "radio_gsm":
                return DataStore.radioGsmLock;
            case "session":
                return DataStore.sessionLock;
            case "sim_card":
                return DataStore.simCardLock;
            case "probe_sample":
                return DataStore.probeSampleLock;
            case "missing_coverage":
                return DataStore.missingCoverageLock;
            case "traffic_sample":
                return DataStore.trafficSampleLock;
            case "app_usage_total":
                return DataStore.appUsageTotalLock;
            case "app_usage":
                return DataStore.appUsageLock;
            case "radio_wcdma":
                return DataStore.radioWcdmaLock;
            case "radio_wifi":
                return DataStore.radioWifiLock;
            case "applications":
                return DataStore.applicationsLock;
            case "radio_lte":
                return DataStore.radioLteLock;
            case "radio_nr":
                return DataStore.radioNrLock;
            case "host_application":
                return DataStore.hostApplicationLock;
            case "gnss":
                return DataStore.gnssLock;
            case "device":
                return DataStore.deviceLock;
            case "radio_unknown":
                return DataStore.radioUnknownLock;
        }
        return null;
    }

    private String[] gsmReport(RadioGsmReport radioGsmReport) {
        // 36 columns: the 18 shared ones, five GSM measurements where Integer.MAX_VALUE means
        // unset, then the location-request time, technology and operator strings, cell-info time
        // and ids.
        String[] values = baseReport(36, radioGsmReport);
        values[18] = (radioGsmReport.rssi < Integer.MAX_VALUE ? Integer.toString(radioGsmReport.rssi) : "");
        values[19] = (radioGsmReport.bitErrorRate < Integer.MAX_VALUE ? Integer.toString(radioGsmReport.bitErrorRate) : "");
        values[20] = (radioGsmReport.arfcn < Integer.MAX_VALUE ? Integer.toString(radioGsmReport.arfcn) : "");
        values[21] = (radioGsmReport.bsic < Integer.MAX_VALUE ? Integer.toString(radioGsmReport.bsic) : "");
        values[22] = (radioGsmReport.asuLevel < Integer.MAX_VALUE ? Integer.toString(radioGsmReport.asuLevel) : "");
        // The location request time needs both hasLocation and a positive value, so 0 gives an
        // empty cell even when a location exists.
        values[23] = (radioGsmReport.hasLocation && radioGsmReport.locationRequestTime > 0 ? Util.formatTimestamp(radioGsmReport.locationRequestTime) : "");
        values[24] = radioGsmReport.firstNrSa;
        values[25] = radioGsmReport.firstNr;
        values[26] = radioGsmReport.first4G;
        values[27] = radioGsmReport.subscriberMcc;
        values[28] = radioGsmReport.subscriberMnc;
        values[29] = radioGsmReport.cellMcc;
        values[30] = radioGsmReport.cellMnc;
        values[31] = (radioGsmReport.cellInfoTimestamp > 0 ? Util.formatTimestamp(radioGsmReport.cellInfoTimestamp) : "");
        // connectionNumber is written with no unset check, so -1 appears as "-1". The LTE and NR
        // mappers blank it below 0, and the WCDMA mapper blanks it at 0 or below.
        values[32] = Integer.toString(radioGsmReport.connectionNumber);
        values[33] = (radioGsmReport.deviceId > -1 ? Integer.toString(radioGsmReport.deviceId) : "");
        values[34] = (radioGsmReport.hostApplicationId > -1 ? Integer.toString(radioGsmReport.hostApplicationId) : "");
        // registered always yields "true" or "false", never an empty cell, unlike the tri-state
        // columns of the other radio mappers.
        values[35] = (radioGsmReport.registered ? "true" : "false");
        return values;
    }

    // Tri-state flags: 0 = false, 1 = true, anything else = unknown
    private String[] lteReport(RadioLte radioLteReport) {
        // 61 columns. Indexes 18 to 60 follow the assignments below, so inserting a column shifts
        // every later index. Any change to the layout needs the array size raised and a new value
        // from getReportVersion, or rows of both layouts land in one file.
        String[] values = baseReport(61, radioLteReport);
        values[18] = (radioLteReport.rsrp < Integer.MAX_VALUE ? Integer.toString(radioLteReport.rsrp) : "");
        values[19] = (radioLteReport.rsrq < Integer.MAX_VALUE ? Integer.toString(radioLteReport.rsrq) : "");
        values[20] = (radioLteReport.rssnr < Integer.MAX_VALUE ? Integer.toString(radioLteReport.rssnr) : "");
        values[21] = (radioLteReport.rssi < Integer.MAX_VALUE ? Integer.toString(radioLteReport.rssi) : "");
        values[22] = (radioLteReport.earfcn < Integer.MAX_VALUE ? Integer.toString(radioLteReport.earfcn) : "");
        values[23] = (radioLteReport.enodebId < Integer.MAX_VALUE ? Integer.toString(radioLteReport.enodebId) : "");
        values[24] = (radioLteReport.sectorId < Integer.MAX_VALUE ? Integer.toString(radioLteReport.sectorId) : "");
        switch (radioLteReport.endcState) {
            case 0:
                values[25] = "false";
                break;
            case 1:
                values[25] = "true";
                break;
            default:
                values[25] = "";
        }
        values[26] = (radioLteReport.hasLocation && radioLteReport.locationRequestTime > 0 ? Util.formatTimestamp(radioLteReport.locationRequestTime) : "");
        values[27] = (radioLteReport.nrSignalStrength < Integer.MAX_VALUE ? Integer.toString(radioLteReport.nrSignalStrength) : "");
        switch (radioLteReport.nrAvailableState) {
            case 0:
                values[28] = "false";
                break;
            case 1:
                values[28] = "true";
                break;
            default:
                values[28] = "";
        }
        switch (radioLteReport.dcnrRestrictedState) {
            case 0:
                values[29] = "false";
                break;
            case 1:
                values[29] = "true";
                break;
            default:
                values[29] = "";
        }
        values[30] = radioLteReport.overrideNetworkType;
        values[31] = (radioLteReport.nrFrequencyRange < Integer.MAX_VALUE ? Integer.toString(radioLteReport.nrFrequencyRange) : "");
        values[32] = radioLteReport.firstNrSa;
        values[33] = radioLteReport.firstNr;
        values[34] = radioLteReport.first4G;
        values[35] = radioLteReport.subscriberMcc;
        values[36] = radioLteReport.subscriberMnc;
        values[37] = radioLteReport.cellMcc;
        values[38] = radioLteReport.cellMnc;
        values[39] = (radioLteReport.cellInfoTimestamp > 0 ? Util.formatTimestamp(radioLteReport.cellInfoTimestamp) : "");
        // From band onward most values use -1 as unset, so 0 is written as "0". channelBandwidth
        // and aggregatedChannelCount use Integer.MAX_VALUE instead, so a negative value in those
        // two is written.
        values[40] = (radioLteReport.band > -1 ? Integer.toString(radioLteReport.band) : "");
        values[41] = (radioLteReport.bandwidth > -1 ? Integer.toString(radioLteReport.bandwidth) : "");
        values[42] = (radioLteReport.cqi > -1 ? Integer.toString(radioLteReport.cqi) : "");
        values[43] = (radioLteReport.timingAdvance > -1 ? Integer.toString(radioLteReport.timingAdvance) : "");
        values[44] = (radioLteReport.neighborCellCount > -1 ? Integer.toString(radioLteReport.neighborCellCount) : "");
        values[45] = (radioLteReport.downlinkBandwidth > -1 ? Integer.toString(radioLteReport.downlinkBandwidth) : "");
        values[46] = (radioLteReport.uplinkBandwidth > -1 ? Integer.toString(radioLteReport.uplinkBandwidth) : "");
        values[47] = (radioLteReport.channelBandwidth < Integer.MAX_VALUE ? Integer.toString(radioLteReport.channelBandwidth) : "");
        switch (radioLteReport.carrierAggregationState) {
            case 0:
                values[48] = "false";
                break;
            case 1:
                values[48] = "true";
                break;
            default:
                values[48] = "";
        }
        // A connectionNumber of 0 is written here, while wcdmaReport blanks it.
        values[49] = (radioLteReport.connectionNumber > -1 ? Integer.toString(radioLteReport.connectionNumber) : "");
        values[50] = (radioLteReport.carrierCount > -1 ? Integer.toString(radioLteReport.carrierCount) : "");
        values[51] = (radioLteReport.secondaryBand > -1 ? Integer.toString(radioLteReport.secondaryBand) : "");
        values[52] = (radioLteReport.downlinkCarrierCount > -1 ? Integer.toString(radioLteReport.downlinkCarrierCount) : "");
        values[53] = (radioLteReport.uplinkCarrierCount > -1 ? Integer.toString(radioLteReport.uplinkCarrierCount) : "");
        values[54] = (radioLteReport.aggregatedBandwidth > -1 ? Integer.toString(radioLteReport.aggregatedBandwidth) : "");
        values[55] = (radioLteReport.aggregatedChannelCount < Integer.MAX_VALUE ? Integer.toString(radioLteReport.aggregatedChannelCount) : "");
        values[56] = (radioLteReport.downlinkModulation > -1 ? Integer.toString(radioLteReport.downlinkModulation) : "");
        values[57] = (radioLteReport.uplinkModulation > -1 ? Integer.toString(radioLteReport.uplinkModulation) : "");
        values[58] = (radioLteReport.deviceId > -1 ? Integer.toString(radioLteReport.deviceId) : "");
        values[59] = (radioLteReport.hostApplicationId > -1 ? Integer.toString(radioLteReport.hostApplicationId) : "");
        values[60] = (radioLteReport.registered ? "true" : "false");
        return values;
    }

    private String[] unknownReport(UnknownRadio radioUnknownReport) {
        return new String[0];
    }

    private String[] wcdmaReport(RadioWcdma radioWcdmaReport) {
        // 34 columns: the 18 shared ones, then RSSI, RSCP and Ec/No with Integer.MAX_VALUE as
        // unset, then the same operator, time and id block the GSM row has, starting two indexes
        // earlier.
        String[] values = baseReport(34, radioWcdmaReport);
        values[18] = (radioWcdmaReport.rssi < Integer.MAX_VALUE ? Integer.toString(radioWcdmaReport.rssi) : "");
        values[19] = (radioWcdmaReport.rscp < Integer.MAX_VALUE ? Integer.toString(radioWcdmaReport.rscp) : "");
        values[20] = (radioWcdmaReport.ecNo < Integer.MAX_VALUE ? Integer.toString(radioWcdmaReport.ecNo) : "");
        values[21] = (radioWcdmaReport.hasLocation &&radioWcdmaReport.locationRequestTime > 0 ? Util.formatTimestamp(radioWcdmaReport.locationRequestTime) : "");
        values[22] = radioWcdmaReport.firstNrSa;
        values[23] = radioWcdmaReport.firstNr;
        values[24] = radioWcdmaReport.first4G;
        values[25] = radioWcdmaReport.subscriberMcc;
        values[26] = radioWcdmaReport.subscriberMnc;
        values[27] = radioWcdmaReport.cellMcc;
        values[28] = radioWcdmaReport.cellMnc;
        values[29] = (radioWcdmaReport.cellInfoTimestamp > 0 ? Util.formatTimestamp(radioWcdmaReport.cellInfoTimestamp) : "");
        // connectionNumber must be positive here, so 0 gives an empty cell. The LTE and NR mappers
        // write "0", and the GSM one writes any value.
        values[30] = (radioWcdmaReport.connectionNumber > 0 ? Integer.toString(radioWcdmaReport.connectionNumber) : "");
        values[31] = (radioWcdmaReport.deviceId > -1 ? Integer.toString(radioWcdmaReport.deviceId) : "");
        values[32] = (radioWcdmaReport.hostApplicationId > -1 ? Integer.toString(radioWcdmaReport.hostApplicationId) : "");
        values[33] = (radioWcdmaReport.registered ? "true" : "false");
        return values;
    }

    private String[] nrReport(RadioNr radioNrReport) {
        AppLog.warn("CSVReportManager", "DEVICE ID: " + radioNrReport.deviceId);
        AppLog.warn("CSVReportManager", "HOST_APP_ID: " + radioNrReport.hostApplicationId);
        // 56 columns. The shared 18 come first, then the NR measurements, then the same operator
        // block and carrier fields that the LTE row carries, in a different order.
        String[] values = baseReport(56, radioNrReport);
        // nrCellId is a long and uses Long.MAX_VALUE as unset, so an identifier above
        // Integer.MAX_VALUE is still written. The NR measurements that follow use
        // Integer.MAX_VALUE as their unset marker.
        values[18] = (radioNrReport.nrCellId < Long.MAX_VALUE ? Long.toString(radioNrReport.nrCellId) : "");
        values[19] = (radioNrReport.asuLevel < Integer.MAX_VALUE ? Integer.toString(radioNrReport.asuLevel) : "");
        values[20] = (radioNrReport.ssRsrq < Integer.MAX_VALUE ? Integer.toString(radioNrReport.ssRsrq) : "");
        values[21] = (radioNrReport.ssRsrp < Integer.MAX_VALUE ? Integer.toString(radioNrReport.ssRsrp) : "");
        values[22] = (radioNrReport.ssSinr < Integer.MAX_VALUE ? Integer.toString(radioNrReport.ssSinr) : "");
        values[23] = (radioNrReport.csiRsrq < Integer.MAX_VALUE ? Integer.toString(radioNrReport.csiRsrq) : "");
        values[24] = (radioNrReport.csiRsrp < Integer.MAX_VALUE ? Integer.toString(radioNrReport.csiRsrp) : "");
        values[25] = (radioNrReport.csiSinr < Integer.MAX_VALUE ? Integer.toString(radioNrReport.csiSinr) : "");
        values[26] = (radioNrReport.nrArfcn < Integer.MAX_VALUE ? Integer.toString(radioNrReport.nrArfcn) : "");
        values[27] = (radioNrReport.nrPci < Integer.MAX_VALUE ? Integer.toString(radioNrReport.nrPci) : "");
        values[28] = (radioNrReport.hasLocation && radioNrReport.locationRequestTime > 0 ? Util.formatTimestamp(radioNrReport.locationRequestTime) : "");
        values[29] = radioNrReport.firstNrSa;
        values[30] = radioNrReport.firstNr;
        values[31] = radioNrReport.first4G;
        values[32] = radioNrReport.subscriberMcc;
        values[33] = radioNrReport.subscriberMnc;
        values[34] = radioNrReport.cellMcc;
        values[35] = radioNrReport.cellMnc;
        values[36] = (radioNrReport.cellInfoTimestamp > 0 ? Util.formatTimestamp(radioNrReport.cellInfoTimestamp) : "");
        // Uses the same 0/1 tri-state encoding as lteReport, not the 1/2 encoding of
        // sessionReport, so 0 prints "false" and 2 prints "".
        switch (radioNrReport.carrierAggregationState) {
            case 0:
                values[37] = "false";
                break;
            case 1:
                values[37] = "true";
                break;
            default:
                values[37] = "";
        }
        values[38] = (radioNrReport.connectionNumber > -1 ? Integer.toString(radioNrReport.connectionNumber) : "");
        values[39] = (radioNrReport.band > -1 ? Integer.toString(radioNrReport.band) : "");
        values[40] = (radioNrReport.bandwidth > -1 ? Integer.toString(radioNrReport.bandwidth) : "");
        values[41] = (radioNrReport.cqi > -1 ? Integer.toString(radioNrReport.cqi) : "");
        values[42] = (radioNrReport.timingAdvance > -1 ? Integer.toString(radioNrReport.timingAdvance) : "");
        values[43] = (radioNrReport.neighborCellCount > -1 ? Integer.toString(radioNrReport.neighborCellCount) : "");
        values[44] = (radioNrReport.downlinkBandwidth > -1 ? Integer.toString(radioNrReport.downlinkBandwidth) : "");
        values[45] = (radioNrReport.uplinkBandwidth > -1 ? Integer.toString(radioNrReport.uplinkBandwidth) : "");
        values[46] = (radioNrReport.carrierCount > -1 ? Integer.toString(radioNrReport.carrierCount) : "");
        values[47] = (radioNrReport.secondaryBand > -1 ? Integer.toString(radioNrReport.secondaryBand) : "");
        values[48] = (radioNrReport.downlinkCarrierCount > -1 ? Integer.toString(radioNrReport.downlinkCarrierCount) : "");
        values[49] = (radioNrReport.uplinkCarrierCount > -1 ? Integer.toString(radioNrReport.uplinkCarrierCount) : "");
        values[50] = (radioNrReport.aggregatedBandwidth > -1 ? Integer.toString(radioNrReport.aggregatedBandwidth) : "");
        values[51] = (radioNrReport.downlinkModulation > -1 ? Integer.toString(radioNrReport.downlinkModulation) : "");
        values[52] = (radioNrReport.uplinkModulation > -1 ? Integer.toString(radioNrReport.uplinkModulation) : "");
        values[53] = (radioNrReport.deviceId > -1 ? Integer.toString(radioNrReport.deviceId) : "");
        values[54] = (radioNrReport.hostApplicationId > -1 ? Integer.toString(radioNrReport.hostApplicationId) : "");
        values[55] = (radioNrReport.registered ? "true" : "false");
        return values;
    }

    @Override
    public void saveRadioGsm(RadioGsmReport[] radioGsmReports) {
        // Every row goes to the file of element 0's type, so the array should hold one type. Each
        // row is still mapped by its own type. An empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException, both
        // outside writeCsvBody's catch. Reports flagged ignored are dropped by reportsToCsvBody.
        List bodies = reportsToCsvBody(radioGsmReports);
        writeCsvBody(bodies, radioGsmReports[0].getType());
    }

    @Override
    public void saveSession(SessionReport session) {
        // The row is built before writeCsvLine takes the lock, so an exception thrown while
        // mapping the session propagates to the caller instead of being logged.
        writeCsvLine(sessionReport(session), session.getType());
    }

    @Override
    public void saveRadioNr(RadioNr[] radioNrReports) {
        // Same contract as saveRadioGsm: the file follows element 0's type, and an empty array
        // throws before anything is written.
        writeCsvBody(reportsToCsvBody(radioNrReports),
                radioNrReports[0].getType());
    }

    @Override
    public void saveActiveAppConnections(List activeAppConnections) {
        // The type name is fixed here rather than read from an element, so an empty list still
        // reaches writeCsvBody, which opens the file and appends nothing.
        writeCsvBody(activeAppConnectionsToCsvBody(activeAppConnections), "active_app_connection");
    }

    @Override
    public void saveGnss(Gnss gnss) {
        writeCsvLine(gnssReport(gnss), gnss.getType());
    }

    public void saveCellInfo(DeviceInfo cellInfo) {
        // Not one of the DataStore overrides. It takes its file from cellInfo.getType(), the same
        // method saveDevice uses. Its 14-column rows therefore land in whatever file that type
        // names, beside saveDevice's 17-column rows when the names match.
        writeCsvLine(cellInfoReport(cellInfo), cellInfo.getType());
    }

    @Override
    public void saveAppUsageTotal(List appUsages) {
        // Fixed type name, so the list's element class must be AppUsageTotal for
        // appUsagesToCsvBody's cast to succeed.
        writeCsvBody(appUsagesToCsvBody(appUsages), "app_usage_total");
    }

    @Override
    public void saveRadio(BaseReport baseReport) {
        // The single-report counterpart of the array savers. It does not check the ignored flag
        // that reportsToCsvBody uses, so an ignored report passed here is written.
        writeCsvLine(baseReportToCsv(baseReport), baseReport.getType());
    }

    @Override
    public void saveProbeSamples(LongSparseArray probeSamples) {
        // Probe samples are keyed by long in a LongSparseArray, and only the values are written.
        // The keys do not appear in the row unless a sample holds them.
        writeCsvBody(probeReportToCsvBody(probeSamples), "probe_sample");
    }

    @Override
    public void saveSimCard(SimCard simCardInfo) {
        writeCsvLine(simCardRow(simCardInfo), simCardInfo.getType());
    }

    @Override
    public void saveMissingCoverage(MissingCoverageReport missingCoverageReport) {
        writeCsvLine(missingCoverageToCsv(missingCoverageReport), missingCoverageReport.getType());
    }

    @Override
    public void saveHostActivity(HostApplicationInfo hostApplicationInfo) {
        writeCsvLine(hostApplicationInfoToCsv(hostApplicationInfo), hostApplicationInfo.getType());
    }

    @Override
    public void saveDataUsage(DataUsage usage) {
        writeCsvLine(usageEventReport(usage), usage.getType());
    }
    @Override
    public void saveEchoSamples(List echoSamples) {
        // Incomplete samples are filtered in echoSamplesToCsv, so a non-empty list can still
        // append no rows.
        writeCsvBody(echoSamplesToCsv(echoSamples), "echo_sample");
    }

    @Override
    public void saveTrafficSamples(List trafficSamples) {
        // Samples without traffic are filtered in trafficSamplesToCsv, so the file is opened even
        // when every sample is dropped.
        writeCsvBody(trafficSamplesToCsv(trafficSamples), "traffic_sample");
    }

    @Override
    public void saveActiveApps(List activeApps) {
        writeCsvBody(activeAppsToCsvBody(activeApps), "active_app");
    }

    @Override
    public void saveRadioLte(RadioLte[] radioLteReports) {
        writeCsvBody(reportsToCsvBody(radioLteReports), radioLteReports[0].getType());
    }

    /**
     * The 18 shared columns, then the WiFi ones (SSID, BSSID, link speed, frequency, RSSI).
     */
    @Override
    public void saveRadioWifi(RadioWifi radioWifiReport) {
        String[] values = baseReport(23, radioWifiReport);
        values[18] = radioWifiReport.ssid;
        values[19] = radioWifiReport.bssid;
        // -1 marks an unset link speed or frequency, and Integer.MAX_VALUE an unset RSSI. A
        // negative RSSI such as -67 is therefore written as "-67".
        values[20] = (radioWifiReport.linkSpeed > -1 ? Integer.toString(radioWifiReport.linkSpeed) : "");
        values[21] = (radioWifiReport.wifiFrequency > -1 ? Integer.toString(radioWifiReport.wifiFrequency) : "");
        values[22] = (radioWifiReport.rssi < Integer.MAX_VALUE ? Integer.toString(radioWifiReport.rssi) : "");
        writeCsvLine(values, radioWifiReport.getType());
    }

    @Override
    public void saveRadioWcdma(RadioWcdma[] radioWcdmaReports) {
        writeCsvBody(reportsToCsvBody(radioWcdmaReports), radioWcdmaReports[0].getType());
    }

    private List activeAppsToCsvBody(List activeApps) {
        List bodies = new ArrayList();
        for (Object activeApp1 : activeApps) {
            // The list is raw, so each element is cast to ActiveApp. Any other element throws
            // ClassCastException before the lock is taken, and the whole batch is lost to the
            // caller.
            ActiveApp activeApp = (ActiveApp) activeApp1;
            String[] values = new String[12];
            values[0] = "";
            values[1] = Integer.toString(activeApp.appId);
            // A uid of 0 is blanked as well as negative ones. appId, versionCode, importance and
            // pid are written with no unset check.
            values[2] = (activeApp.uid > 0 ? Integer.toString(activeApp.uid) : "");
            values[3] = (activeApp.packageName != null ? activeApp.packageName : "");
            values[4] = (activeApp.appName != null ? activeApp.appName : "");
            values[5] = Integer.toString(activeApp.versionCode);
            // Flags here write "true" or an empty cell, never "false", unlike the registered
            // columns of the radio rows.
            values[6] = (activeApp.isSystemApp ? "true" : "");
            values[7] = Integer.toString(activeApp.importance);
            values[8] = Integer.toString(activeApp.pid);
            values[9] = (activeApp.isForeground ? "true" : "");
            // Only the session number is written, without the installation prefix that baseReport
            // puts in column 1.
            values[10] = Integer.toString(activeApp.sessionNumber);
            values[11] = Util.formatTimestamp(activeApp.timestamp);
            bodies.add(values);
        }
        return bodies;
    }

    private List activeAppConnectionsToCsvBody(List connections) {
        List bodies = new ArrayList();
        for (Object connection1 : connections) {
            // Same raw-list cast as the active-app mapper: a foreign element throws before
            // anything is written.
            ActiveAppConnection connection = (ActiveAppConnection) connection1;
            String[] values = new String[16];
            values[0] = "";
            values[1] = Integer.toString(connection.appId);
            values[2] = Integer.toString(connection.uid);
            values[3] = connection.localAddress;
            values[4] = connection.remoteAddress;
            values[5] = Integer.toString(connection.remotePort);
            values[6] = connection.protocol;
            values[7] = String.valueOf(connection.state);
            values[8] = Integer.toString(connection.rxQueue);
            values[9] = Integer.toString(connection.txQueue);
            values[10] = Integer.toString(connection.retransmits);
            // -1 marks an RTT figure that is unset. The queue and retransmit counts are written
            // raw.
            values[11] = (connection.rtt > -1 ? Integer.toString(connection.rtt) : "");
            values[12] = (connection.rttVariance > -1 ? Integer.toString(connection.rttVariance) : "");
            values[13] = (connection.minRtt > -1 ? Integer.toString(connection.minRtt) : "");
            values[14] = Util.formatTimestamp(connection.timestamp);
            values[15] = Integer.toString(connection.sessionNumber);
            bodies.add(values);
        }
        return bodies;
    }

    private List appUsagesToCsvBody(List totals) {
        List bodies = new ArrayList();
        for (Object total1 : totals) {
            // The cast makes the list's element class a precondition. Package name, app name and
            // category are copied without null checks.
            AppUsageTotal total = (AppUsageTotal )total1;
            String[] values = new String[11];
            values[0] = "";
            values[1] = total.packageName;
            values[2] = total.appName;
            values[3] = Util.formatTimestamp(total.timestamp);
            values[4] = Long.toString(total.usageTime);
            values[5] = Long.toString(total.rxBytes);
            values[6] = Long.toString(total.txBytes);
            values[7] = Long.toString(total.rxPackets);
            values[8] = Long.toString(total.txPackets);
            values[9] = total.category;
            values[10] = Integer.toString(total.sessionNumber);
            bodies.add(values);
        }
        return bodies;
    }

    /**
     * Batch counterpart of writeCsvLine. The whole list is appended under one lock hold and one
     * open and close, so the rows from one call stay contiguous in the file. An empty list still
     * opens the file in append mode, and a failure is logged at warn level.
     */
    private void writeCsvBody(List list, String baseName) {
        CountingLock reportTypeLock = reportTypeFor(baseName);
        if (reportTypeLock == null) return;
        try {
            reportTypeLock.acquire();
            CSVWriter writer = getCsvWriter(baseName);
            writer.writeAll(list, false);
            writer.close();
        } catch (Exception ex) {
            AppLog.warn("CSVReportManager", ex.toString());
        } finally {
            reportTypeLock.release();
        }
    }

    private List probeReportToCsvBody(LongSparseArray samples) {
        List bodies = new ArrayList();
        // LongSparseArray keeps its keys sorted, so walking indexes 0 to size()-1 writes the
        // samples in ascending key order. Each valueAt result is cast to ProbeSample.
        for (int i=0; i<samples.size(); i++) {
            ProbeSample sample = (ProbeSample)samples.valueAt(i);
            String[] values = new String[8];
            values[0] = "";
            values[1] = Integer.toString(sample.targetId);
            values[2] = Long.toString(sample.latency);
            values[3] = Long.toString(sample.sendTime);
            values[4] = Long.toString(sample.receiveTime);
            // Long.MIN_VALUE marks a missing server time. Latency, send and receive times are
            // written as raw numbers, not through Util.formatTimestamp.
            values[5] = (sample.serverTime > Long.MIN_VALUE ? Long.toString(sample.serverTime) : "");
            values[6] = Util.formatTimestamp(sample.timestamp);
            values[7] = Long.toString(sample.sequenceNumber);
            bodies.add(values);
        }
        return bodies;
    }

    /**
     * Skips reports flagged ignored. If every report is ignored, the list is empty and
     * writeCsvBody appends nothing. Each remaining report is mapped by its own getType,
     * independent of the type the caller uses to pick the file.
     */
    private List reportsToCsvBody(BaseReport[] reports) {
        List bodies = new ArrayList();
        for (BaseReport report : reports) {
            if (! report.ignored) {
                bodies.add(baseReportToCsv(report));
            }
        }
        return bodies;
    }

    private String[] baseReportToCsv(BaseReport baseReport) {
        String[] values;
        // Chooses the mapper by exact type string. Any other type is cast to UnknownRadio, so a
        // report of another class with an unlisted type throws ClassCastException at this point.
        switch (baseReport.getType()) {
            case "radio_lte":
                values = lteReport((RadioLte)baseReport);
                break;
            case "radio_nr":
                values = nrReport((RadioNr)baseReport);
                break;
            case "radio_wcdma":
                values = wcdmaReport((RadioWcdma)baseReport);
                break;
            case "radio_gsm":
                values = gsmReport((RadioGsmReport)baseReport);
                break;
            default:
                values = unknownReport((UnknownRadio)baseReport);
        }
        return values;
    }

    private List echoSamplesToCsv(List echoSamples) {
        List bodies = new ArrayList();
        for (Object echoSample1 : echoSamples) {
            EchoSample echoSample = (EchoSample)echoSample1;
            // Incomplete samples are skipped before any column is built.
            if (! echoSample.completed) continue;
            String[] values = new String[14];
            values[0] = "";
            // Unlike baseReport, the key is built even when sessionNumber is negative:
            // installation 4 and session -1 give "4-1".
            values[1] = "" + echoSample.installationNumber + echoSample.sessionNumber;
            values[2] = Util.formatTimestamp(echoSample.timestamp);
            values[3] = Long.toString(echoSample.packetsSent);
            values[4] = Long.toString(echoSample.packetsReceived);
            values[5] = Long.toString(echoSample.minRtt);
            values[6] = Long.toString(echoSample.averageRtt);
            values[7] = Long.toString(echoSample.maxRtt);
            values[8] = Integer.toString(echoSample.jitter);
            values[9] = Integer.toString(echoSample.lostPackets);
            values[10] = Integer.toString(echoSample.outOfOrderPackets);
            values[11] = Integer.toString(echoSample.duplicatePackets);
            values[12] = echoSample.host;
            values[13] = echoSample.protocol;
            bodies.add(values);
        }
        return bodies;
    }

    private List trafficSamplesToCsv(List samples) {
        List bodies = new ArrayList();
        for (Object sample1 : samples) {
            TrafficSample sample = (TrafficSample) sample1;
            // Samples without traffic are skipped. The rest keep 17 columns, and indexes 8 to 15
            // are always written empty.
            if (!sample.hasTraffic) continue;
            String[] values = new String[17];

            values[0] = "";
            values[1] = "" + sample.installationNumber + sample.sessionNumber;
            values[2] = Integer.toString(sample.appId);
            values[3] = sample.packageName;
            values[4] = Long.toString(sample.rxBytes);
            values[5] = Long.toString(sample.txBytes);
            values[6] = Long.toString(sample.rxPackets);
            values[7] = Long.toString(sample.txPackets);
            values[8] = "";
            values[9] = "";
            values[10] = "";
            values[11] = "";
            values[12] = "";
            values[13] = "";
            values[14] = "";
            values[15] = "";
            values[16] = Util.formatTimestamp(sample.timestamp);
            bodies.add(values);
        }
        return bodies;
    }

    private String[] sessionReport(SessionReport session) {
        // 99 columns whose order must match the version getReportVersion gives the session type.
        // The array size, the indexes and that version change together, or rows of two layouts
        // append to one file.
        String[] values = new String[99];
        values[0] = "";
        values[1] = "" + session.getInstallationNumber() + session.getSessionNumber();
        // Columns 2 and 42 are always empty in this row.
        values[2] = "";
        values[3] = (session.hasLocation ? Double.toString(session.latitude) : "");
        values[4] = (session.hasLocation ? Double.toString(session.longitude) : "");
        values[5] = (session.hasLocation ? session.locationSource : "");
        values[6] = (session.hasLocation ? Util.formatTimestamp(session.locationTime) : "");
        values[7] = (session.hasLocation && session.locationAccuracy > -1 ? Float.toString(session.locationAccuracy) : "");
        values[8] = (session.hasLocation && session.locationSpeed > -1 ? Float.toString(session.locationSpeed) : "");
        values[9] = (session.hasLocation && session.altitude > Double.NEGATIVE_INFINITY ? Double.toString(session.altitude) : "");
        values[10] = (session.hasLocation && session.bearing > -1 ? Float.toString(session.bearing) : "");
        values[11] = (session.hasLocation ? Long.toString(session.locationAge) : "");
        values[12] = Long.toString(session.getDuration());
        values[13] = Long.toString(session.getTotalBytes());
        values[14] = Util.formatTimestamp(session.getStartedWallclock());
        // The download, upload and latency getters are nullable boxed values. Null gives an empty
        // cell, and anything else is unboxed and formatted with 1 or 2 decimals, so 12.3456
        // becomes "12.35" and 3.0 becomes "3.0".
        values[15] = (session.getDownloadSpeedAverage() != null ? formatDouble(session.getDownloadSpeedAverage(), 2) : "");
        values[16] = (session.getDownloadSpeedSamples() != null ? Long.toString(session.getDownloadSpeedSamples()) : "");
        values[17] = (session.getDownloadSpeedMax() != null ? formatDouble(session.getDownloadSpeedMax(), 2) : "");
        values[18] = (session.getDownloadTotalBytes() != null ? Long.toString(session.getDownloadTotalBytes()) : "");
        values[19] = (session.getDownloadDuration() != null ? Long.toString(session.getDownloadDuration()) : "");
        values[20] = (session.getUploadSpeedAverage() != null ? formatDouble(session.getUploadSpeedAverage(), 2) : "");
        values[21] = (session.getUploadSpeedSamples() != null ? Long.toString(session.getUploadSpeedSamples()) : "");
        values[22] = (session.getUploadSpeedMax() != null ? formatDouble(session.getUploadSpeedMax(), 2) : "");
        values[23] = (session.getUploadTotalBytes() != null ? Long.toString(session.getUploadTotalBytes()) : "");
        values[24] = (session.getUploadDuration() != null ? Long.toString(session.getUploadDuration()) : "");
        values[25] = (session.getLatency() != null ? formatDouble(session.getLatency(), 2) : "");
        values[26] = (session.getLatencyMin() != null ? formatDouble(session.getLatencyMin(), 2) : "");
        values[27] = (session.getLatencySamples() != null ? Long.toString(session.getLatencySamples()) : "");
        values[28] = session.getNetworkType();
        values[29] = session.getOperatorName();
        // Battery level goes through Double.toString, so it keeps full precision rather than the
        // two decimals used for the rates.
        values[30] = Double.toString(session.getBatteryLevel());
        values[31] = session.getOsVersion();
        values[32] = Integer.toString(session.getAppVersionCode());
        values[33] = session.getDeviceName();
        values[34] = session.getAppVersionName();
        values[35] = (session.isRoaming() ? "true" : "false");
        values[36] = (session.isWifi() ? "true" : "false");
        values[37] = Integer.toString(session.getDataActivity());
        values[38] = Integer.toString(session.getSignalLevel());
        values[39] = (session.bandwidth > -1 ? Integer.toString(session.bandwidth) : "");
        values[40] = (session.isScreenOn() ? "true" : "false");
        values[41] = (session.isCharging() ? "true" : "false");
        values[42] = "";
        // Tri-state flags: 1 = false, 2 = true, anything else = unknown
        switch (session.vpnState) {
            case 1:
                values[43] = "false";
                break;
            case 2:
                values[43] = "true";
                break;
            default:
                values[43] = "";
        }
        switch (session.meteredState) {
            case 1:
                values[44] = "false";
                break;
            case 2:
                values[44] = "true";
                break;
            default:
                values[44] = "";
        }
        values[45] = session.startNetworkType;
        values[46] = session.endNetworkType;
        values[47] = session.simOperator;
        values[48] = session.simOperatorName;
        values[49] = session.simCountry;
        // isValidCount accepts 0, so a session with no mobile download writes "0" here.
        // totalRxBytes below blanks 0 instead.
        values[50] = (isValidCount(session.mobileRxBytes) ? Long.toString(session.mobileRxBytes) : "");
        // MCC and MNC are blanked at -1 and Integer.MAX_VALUE. areaCode only checks the upper
        // marker, so -1 is written.
        values[51] = (session.mcc > -1 && session.mcc < Integer.MAX_VALUE ? Integer.toString(session.mcc) : "");
        values[52] = (session.mnc > -1 && session.mnc < Integer.MAX_VALUE ? Integer.toString(session.mnc) : "");
        values[53] = (session.areaCode < Integer.MAX_VALUE ? Integer.toString(session.areaCode) : "");
        values[54] = session.radioTechnology;
        values[55] = session.networkOperator;
        values[56] = session.networkOperatorName;
        values[57] = session.networkCountry;
        values[58] = session.cellIdentity;
        values[59] = session.neighborCells;
        values[60] = session.bands;
        values[61] = session.channels;
        // Totals must be positive, so 0 gives an empty cell rather than "0".
        values[62] = (session.totalRxBytes > 0 ? Long.toString(session.totalRxBytes) : "");
        values[63] = (session.totalTxBytes > 0 ? Long.toString(session.totalTxBytes) : "");
        values[64] = Integer.toString(session.appCount);
        values[65] = Integer.toString(session.activeAppCount);
        values[66] = Integer.toString(session.connectionCount);
        values[67] = Integer.toString(session.failedConnectionCount);
        // The average rates have no unset check and are always formatted, for example 0.0 becomes
        // "0.0".
        values[68] = formatDouble(session.averageDownloadRate, 2);
        values[69] = formatDouble(session.averageUploadRate, 2);
        values[70] = session.endReason;
        values[71] = (session.hasLocation && session.locationRequestTime > 0 ? Util.formatTimestamp(session.locationRequestTime) : "");
        values[72] = session.manufacturer;
        values[73] = session.model;
        values[74] = session.brand;
        values[75] = Long.toString(session.startElapsedTime);
        values[76] = Long.toString(session.endElapsedTime);
        values[77] = session.timeZone;
        // 2147483647 equals Integer.MAX_VALUE, the same unset marker the other cell identifiers
        // use.
        values[78] = (session.trackingAreaCode < 2147483647 ? Long.toString(session.trackingAreaCode): "");
        values[79] = (session.rsrpAverage > -1 ? formatDouble(session.rsrpAverage, 2) : "");
        values[80] = (session.rsrqAverage > -1 ? formatDouble(session.rsrqAverage, 2) : "");
        values[81] = (session.sinrAverage > -1 ? formatDouble(session.sinrAverage, 2) : "");
        values[82] = (session.rsrpMin > -1 ? formatDouble(session.rsrpMin, 2) : "");
        values[83] = (session.rsrqMin > -1 ? formatDouble(session.rsrqMin, 2) : "");
        values[84] = (session.sinrMin > -1 ? formatDouble(session.sinrMin, 2) : "");
        values[85] = (session.cellChangeCount > 0 ? Long.toString(session.cellChangeCount) : "");
        // A cell change count of 0 gives an empty cell.
        values[86] = (session.minSignalStrength < Double.MAX_VALUE ? formatDouble(session.minSignalStrength, 2) : "");
        values[87] = (session.maxSignalStrength < Double.MAX_VALUE ? formatDouble(session.maxSignalStrength, 2) : "");
        values[88] = (session.firstSampleTime < Long.MAX_VALUE ? Long.toString(session.firstSampleTime) : "");
        // firstSampleTime is blanked at Long.MAX_VALUE and lastSampleTime at Long.MIN_VALUE. Both
        // are written as raw numbers, not through Util.formatTimestamp like the other times in
        // this row.
        values[89] = (session.lastSampleTime > Long.MIN_VALUE ? Long.toString(session.lastSampleTime) : "");
        values[90] = (session.handoverCount >= 0 ? Integer.toString(session.handoverCount) : "");
        values[91] = (session.averageCqi > -1 ? formatDouble(session.averageCqi, 2) : "");
        values[92] = (session.cqiSampleCount >= 0 ? Integer.toString(session.cqiSampleCount) : "");
        values[93] = (session.minAsuLevel < Integer.MAX_VALUE ? Integer.toString(session.minAsuLevel) : "");
        // minAsuLevel is blanked at Integer.MAX_VALUE and maxAsuLevel at Integer.MIN_VALUE, so
        // each end uses the opposite extreme as its unset marker.
        values[94] = (session.maxAsuLevel > Integer.MIN_VALUE ? Integer.toString(session.maxAsuLevel) : "");
        values[95] = (session.averageAsuLevel > -1 ? formatDouble(session.averageAsuLevel, 2) : "");
        values[96] = session.nrState;
        values[97] = session.overrideNetworkType;
        values[98] = (isValidCount(session.mobileTxBytes) ? Long.toString(session.mobileTxBytes) : "");
        // mobileTxBytes sits last, at 98, rather than beside mobileRxBytes at 50. Positions come
        // from these indexes, not from how the fields are grouped.
        return values;
    }

    private String[] cellInfoReport(DeviceInfo cellInfo) {
        // 14 columns with no unset checks. Device id and session number are written raw, and every
        // string getter result is copied as returned.
        String[] values = new String[14];
        values[0] = "";
        values[1] = Integer.toString(cellInfo.getDeviceId());
        values[2] = Integer.toString(cellInfo.getSessionNumber());
        values[3] = cellInfo.getNetworkType();
        values[4] = cellInfo.getCellId();
        values[5] = cellInfo.getAreaCode();
        values[6] = cellInfo.getMnc();
        values[7] = cellInfo.getMcc();
        values[8] = Util.formatTimestamp(cellInfo.getLogTime());
        values[9] = cellInfo.getPhoneType();
        values[10] = cellInfo.getPsType();
        values[11] = cellInfo.getManufacturer();
        values[12] = cellInfo.getModel();
        values[13] = cellInfo.getOsVersion();
        return values;
    }

    private String[] simCardRow(SimCard simCardInfo) {
        // Six columns. The slot index is written raw, and the operator strings are copied without
        // checks.
        String[] values = new String[6];
        values[0] = "";
        values[1] = Integer.toString(simCardInfo.slotIndex);
        values[2] = simCardInfo.operatorName;
        values[3] = simCardInfo.mccMnc;
        values[4] = simCardInfo.countryIso;
        values[5] = Util.formatTimestamp(simCardInfo.timestamp);
        return values;
    }

    private String[] hostApplicationInfoToCsv(HostApplicationInfo hostApplicationInfo) {
        // Eight columns taken straight from the getters, ending with the formatted timestamp.
        String[] values = new String[8];

        values[0] = "";
        values[1] = Integer.toString(hostApplicationInfo.getVersionCode());
        values[2] = hostApplicationInfo.getPackageName();
        values[3] = hostApplicationInfo.getVersion();
        values[4] = hostApplicationInfo.getName();
        values[5] = hostApplicationInfo.getInstallerPackage();
        values[6] = hostApplicationInfo.getBuildType();
        values[7] = Util.formatTimestamp(hostApplicationInfo.getTimeStamp());

        return values;
    }

    private String[] missingCoverageToCsv(MissingCoverageReport missingCoverageReport) {
        // 28 columns. The int fields are written raw, with no unset check. Only latitude,
        // longitude and locationAge depend on hasLocation. locationTime, accuracy, altitude and
        // speed have their own guards and can be written even without a location.
        String[] values = new String[28];
        values[0] = "";
        values[1] = Util.formatTimestamp(missingCoverageReport.timestamp);
        values[2] = Integer.toString(missingCoverageReport.networkType);
        values[3] = missingCoverageReport.mcc;
        values[4] = missingCoverageReport.mnc;
        values[5] = missingCoverageReport.operatorName;
        values[6] = missingCoverageReport.simOperatorName;
        values[7] = (missingCoverageReport.roaming ? "true" : "false");
        values[8] = Integer.toString(missingCoverageReport.cellId);
        values[9] = Integer.toString(missingCoverageReport.previousCellId);
        values[10] = Integer.toString(missingCoverageReport.areaCode);
        values[11] = Integer.toString(missingCoverageReport.previousAreaCode);
        values[12] = Integer.toString(missingCoverageReport.signalStrength);
        values[13] = Integer.toString(missingCoverageReport.previousSignalStrength);
        values[14] = Integer.toString(missingCoverageReport.signalLevel);
        values[15] = Integer.toString(missingCoverageReport.previousSignalLevel);
        values[16] = (missingCoverageReport.hasLocation ? Double.toString(missingCoverageReport.latitude) : "");
        values[17] = (missingCoverageReport.hasLocation ? Double.toString(missingCoverageReport.longitude) : "");
        values[18] = (missingCoverageReport.hasLocation ? Long.toString(missingCoverageReport.locationAge) : "");
        values[19] = (missingCoverageReport.locationTime > -1 ? Util.formatTimestamp(missingCoverageReport.locationTime) : "");
        // Duration uses formatDouble at precision 6, so 1.5 becomes "1.50000".
        values[20] = (missingCoverageReport.duration > -1 ? formatDouble(missingCoverageReport.duration, 6) : "");
        values[21] = (missingCoverageReport.accuracy > -1 ? Float.toString(missingCoverageReport.accuracy) : "");
        values[22] = (missingCoverageReport.altitude > Double.NEGATIVE_INFINITY ? formatDouble(missingCoverageReport.altitude, 2) : "");
        values[23] = (missingCoverageReport.speed > -1 ? formatFloat(missingCoverageReport.speed, 2) : "");
        values[24] = missingCoverageReport.locationProvider;
        values[25] = (missingCoverageReport.airplaneMode ? "true" : "false");
        values[26] = (missingCoverageReport.screenOn ? "true" : "false");
        values[27] = missingCoverageReport.sessionKey;
        return values;
    }

    private String[] usageEventReport(DataUsage dataUsage) {
        // Seven columns: the timestamp, the interface name, then receive bytes and packets before
        // transmit bytes and packets.
        String[] values = new String[7];
        values[0] = "";
        values[1] = Util.formatTimestamp(dataUsage.getTimestamp());
        values[2] = dataUsage.getInterfaceName();
        values[3] = Long.toString(dataUsage.getRxBytes());
        values[4] = Long.toString(dataUsage.getRxPackets());
        values[5] = Long.toString(dataUsage.getTxBytes());
        values[6] = Long.toString(dataUsage.getTxPackets());
        return values;
    }

    // Negative values, Integer.MAX_VALUE and Long.MAX_VALUE mark an unset count
    private boolean isValidCount(long val) {
        // For example, 0 and 4096 pass, while -1, 2147483647 and Long.MAX_VALUE fail. An int
        // widened to long can only match the Integer.MAX_VALUE test.
        return val > -1 && val != Integer.MAX_VALUE && val != Long.MAX_VALUE;
    }

    private String[] gnssReport(Gnss gnss) {
        // 13 columns. The satellite counts are written raw, and the Cn0, elevation, AGC and
        // frequency values are formatted with 1 or 2 decimals.
        String[] value = new String[13];

        value[0] = "";
        value[1] = (gnss.sessionNumber > -1 ? "" + gnss.installationNumber + gnss.sessionNumber : "");
        // A timestamp of 0 or below gives an empty cell rather than a formatted epoch time.
        value[2] = (gnss.timestamp > 0 ? Util.formatTimestamp(gnss.timestamp) : "");
        value[3] = Integer.toString(gnss.satellitesInView);
        value[4] = Integer.toString(gnss.satellitesUsed);
        value[5] = (gnss.averageCn0 > Double.NEGATIVE_INFINITY ? formatDouble(gnss.averageCn0, 2) : "");
        value[6] = (gnss.maxCn0 > Double.NEGATIVE_INFINITY ? formatDouble(gnss.maxCn0, 2) : "");
        value[7] = (gnss.medianCn0 > Double.NEGATIVE_INFINITY ? formatDouble(gnss.medianCn0, 2) : "");
        // minCn0 is blanked at POSITIVE_INFINITY, while the other measures are blanked at
        // NEGATIVE_INFINITY. NaN is blanked in all of them, because those comparisons are false.
        value[8] = (gnss.minCn0 < Double.POSITIVE_INFINITY ? formatDouble(gnss.minCn0, 2) : "");
        value[9] = (gnss.averageElevation > Double.NEGATIVE_INFINITY ? formatDouble(gnss.averageElevation, 2) : "");
        value[10] = (gnss.agcLevel > Double.NEGATIVE_INFINITY ? formatDouble(gnss.agcLevel, 2) : "");
        value[11] = (gnss.carrierFrequency > Double.NEGATIVE_INFINITY ? formatDouble(gnss.carrierFrequency, 2) : "");
        value[12] = gnss.constellations;

        return value;
    }

    // Precision is clamped to 2..6 decimals
    private synchronized String formatDouble(double d, int precision) {
        // precision is the maximum number of decimals, and the chosen formatter prints one fewer
        // at minimum. formatDouble(1.23456, 4) gives "1.2346", and formatDouble(1.2, 4) gives
        // "1.200". The method is synchronized because the formatters are shared and DecimalFormat
        // is not thread-safe. formatFloat locks the same monitor.
        if (precision < 2) {
            precision = 2;
        } else if (precision > 6) {
            precision = 6;
        }
        switch(precision) {
            case 2:
                return decimalFormat1.format(d);
            case 3:
                return decimalFormat2.format(d);
            case 4:
                return decimalFormat3.format(d);
            case 5:
                return decimalFormat4.format(d);
            case 6:
                return decimalFormat5.format(d);
            // Cannot be reached after the clamp, and gives the method a return on every path.
            default:
                return "";
        }
    }

    /**
     * The float is widened to double before formatting, so the rounding applies to the widened
     * value. 0.1f, stored as about 0.100000001490116, still prints "0.1" at precision 2.
     */
    private synchronized String formatFloat(float f, int precision) {
        if (precision < 2) {
            precision = 2;
        } else if (precision > 6) {
            precision = 6;
        }
        switch(precision) {
            case 2:
                return decimalFormat1.format(f);
            case 3:
                return decimalFormat2.format(f);
            case 4:
                return decimalFormat3.format(f);
            case 5:
                return decimalFormat4.format(f);
            case 6:
                return decimalFormat5.format(f);
            default:
                return "";
        }
    }
}
