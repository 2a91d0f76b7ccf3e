/*
 * Holds one measurement sample as nullable boxed fields and turns it into a flat JSON object. The
 * fields cover location, timing, download and upload throughput, latency, echo and probe counts,
 * cellular radio readings and Wi-Fi details. Callers fill the fields through the public setters,
 * or by assigning the package-private fields directly, and then call toJson, which writes each
 * field under a snake_case key. Four timestamp fields go through formatTimestamp on the way out
 * and become date strings; the others are written as their raw values. A field left null produces
 * no key at all, because org.json's put removes the mapping when given a null value.
 */
package com.pelnevel.appanalyzer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No constructor is declared, so a new instance has every field null. Calling toJson on it yields
 * an empty object, since each put of null leaves no key and formatTimestamp(null) returns null.
 */
class MeasurementRecord {
    /**
     * Location fields; locationTime and locationRequestTime are written through formatTimestamp,
     * and the rest as raw numbers or text.
     */
    Long locationTime;
    Long locationRequestTime;
    String  locationSource;
    Float locationSpeed;
    Float longitude;
    Float latitude;
    Float altitude;
    Float locationAccuracy;
    Float altitudeAccuracy;

    /**
     * tileId is written raw; duration and startedMonotonic are Floats written raw, while
     * startedWallClock and endedWallclock are converted to date strings by formatTimestamp.
     */
    Long tileId;
    Float duration;
    Float startedMonotonic;
    Long startedWallClock;
    Long endedWallclock;

    /**
     * Download statistics written under download_* keys; downloadTotalBytes is a Float, which
     * holds every whole number exactly only up to 16,777,216, so larger byte counts are kept to
     * float precision.
     */
    Float downloadAverageSpeed;
    Float downloadBytesAverageDeviation;
    Boolean downloadConstrained;
    Float downloadPacketsAverageDeviation;
    Float downloadSpeedAverageDeviation;
    Float downloadTopSpeed;
    Float downloadTotalBytes;
    Integer downloadTotalPackets;

    /**
     * The types are written as given, so the JSON carries integers for latency, latency_min,
     * latency_max and latency_out_of_order, and decimals for jitter and average deviation.
     */
    Float latencyJitter;
    Integer latencyOutOfOrder;
    Integer latencyMax;
    Integer latencyMin;
    Integer latency;
    Float latencyAverageDeviation;

    /**
     * Each counter is stored on its own; toJson writes each one as given, with no cross-check such
     * as received not exceeding sent.
     */
    Integer echoDuplicates;
    Integer echosReceived;
    Integer echosSent;
    Integer probesReceived;
    Integer probesLost;

    /**
     * Upload statistics mirroring the download group; uploadTotalBytes is likewise a Float.
     */
    Boolean uploadConstrained;
    Float uploadBytesAverageDeviation;
    Float uploadPacketsAverageDeviation;
    Float uploadSpeedAverageDeviation;
    Float uploadAverageSpeed;
    Float uploadTopSpeed;
    Integer uploadTotalPackets;
    Float uploadTotalBytes;

    /**
     * Probe statistics: min and max are Integers, while the average and its deviation are Floats.
     */
    Float probeRelativeOwdAverage;
    Integer probeRelativeOwdMax;
    Integer probeRelativeOwdMin;
    Float probeRelativeOwdAverageDeviation;
    String probeServerIpAddress;

    /**
     * The *Mcc and *Mnc codes are Strings, so a code such as 01 keeps its leading zero in the
     * JSON, which an Integer would drop.
     */
    Long cellId; // nullable
    Integer sectorId; // nullable
    Integer cellTech; // nullable
    String cellMcc; // nullable
    String cellMnc; // nullable
    Integer tac;
    String areaCode;
    Integer baseStationId; // nullable
    Boolean carrierAggregation;
    String techType;
    String nrState;
    String subscriberMcc;
    String subscriberMnc;
    String simCardName;
    String networkMcc;
    String networkMnc;
    Boolean roaming;

    /**
     * sessionId and userSession are Strings here, written under session_id and user_session;
     * netType and voiceCall are Integers written unchanged.
     */
    String userSession;
    Integer netType;
    String sessionId;
    Integer voiceCall;
    Float signalStrength;
    Integer arfcn; // nullable
    Integer ber;
    Integer receivePower;
    Integer rssi;
    Integer uarfcn; // nullable
    Integer asu; // nullable
    Integer cqi; // nullable
    Float nci;
    Integer nrarfcn;
    Integer pci;
    Integer asuNr;

    /**
     * Radio readings are written with no range check, so any sentinel a caller stores, such as
     * Integer.MAX_VALUE, appears in the JSON verbatim.
     */
    Integer dbm;
    Integer earfcn;
    Boolean endcAvailable;
    Boolean nrAvailable;
    Integer rsrp;
    Integer rsrq;
    Integer rssnr;
    Float signalStrengthNr;
    Integer ssRsrp;
    Integer ssRsrq;
    Integer ssSinr;
    Integer csiRsrp;
    Integer csiRsrq;
    Integer csiSinr;
    Integer dbmNr;
    Boolean screenOn;
    Integer timingAdvance;

    /**
     * Turns a stored timestamp into a date string, or returns null for a null, zero or negative
     * value so that toJson omits the key. The value is divided by 1000 with integer division
     * before it is used as epoch milliseconds. For example, 1,500,999 becomes 1500 ms, 1.5 s after
     * the epoch, and prints as 1970-01-01T00:00:01.500+0000 when the default time zone is UTC.
     */
    private String formatTimestamp(Long timestamp) {
        if (timestamp != null && timestamp > 0) {
            // A new formatter per call means no SimpleDateFormat instance is shared between
            // threads. Locale.US keeps the digits ASCII whatever the device locale, and the Z
            // letter prints the zone offset as a sign and four digits.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            return f.format(new Date(timestamp / 1000));
        }
        return null;
    }

    /**
     * Builds a fresh JSONObject on every call and fills it with immutable boxed values, so later
     * setter calls do not change an object already returned. A put with a null value removes the
     * key rather than storing JSON null, so absent readings are simply left out.
     */
    JSONObject toJson() {
        JSONObject json = new JSONObject();
        // One try block covers every put, so if any put throws, for instance on a NaN or infinite
        // Float, the remaining keys are skipped. The partly filled object is still returned after
        // the stack trace is printed.
        try {
            json.put("altitude", altitude);
            json.put("altitude_accuracy", altitudeAccuracy);
            json.put("area_code", areaCode);
            json.put("bssid", bssid);
            json.put("cell_id", cellId);
            json.put("cell_mcc", cellMcc);
            json.put("cell_mnc", cellMnc);
            json.put("cell_tech", cellTech);

            json.put("download_average_speed", downloadAverageSpeed);
            json.put("download_bytes_average_deviation", downloadBytesAverageDeviation);
            json.put("download_constrained", downloadConstrained);
            json.put("download_packets_average_deviation", downloadPacketsAverageDeviation);
            json.put("download_speed_average_deviation", downloadSpeedAverageDeviation);
            json.put("download_total_bytes", downloadTotalBytes);
            json.put("download_total_packets", downloadTotalPackets);
            json.put("download_top_speed", downloadTopSpeed);

            json.put("duration", duration);

            json.put("echo_duplicates", echoDuplicates);
            json.put("echos_received", echosReceived);
            json.put("echos_sent", echosSent);
            json.put("end_reason", endReason);
            json.put("ended_wallclock", formatTimestamp(endedWallclock));

            json.put("latency", latency);
            json.put("latency_average_deviation", latencyAverageDeviation);
            json.put("latency_jitter", latencyJitter);
            json.put("latency_max", latencyMax);
            json.put("latency_min", latencyMin);
            json.put("latency_out_of_order", latencyOutOfOrder);

            json.put("latitude", latitude);
            json.put("location_accuracy", locationAccuracy);
            json.put("location_request_time", formatTimestamp(locationRequestTime));
            json.put("location_source", locationSource);
            json.put("location_speed", locationSpeed);
            json.put("location_time", formatTimestamp(locationTime));
            json.put("longitude", longitude);
            json.put("network_mcc", networkMcc);
            json.put("network_mnc", networkMnc);
            json.put("probe_relative_owd_average", probeRelativeOwdAverage);
            json.put("probe_relative_owd_average_deviation", probeRelativeOwdAverageDeviation);
            json.put("probe_relative_owd_max", probeRelativeOwdMax);
            json.put("probe_relative_owd_min", probeRelativeOwdMin);
            json.put("probe_server_ip_address", probeServerIpAddress);
            json.put("probes_lost", probesLost);
            json.put("probes_received", probesReceived);
            json.put("roaming", roaming);
            json.put("screen_on", screenOn);
            json.put("sim_card_name", simCardName);
            json.put("ssid", ssid);
            // started_monotonic is written as the raw Float, unlike started_wallclock on the next
            // line, which becomes a date string.
            json.put("started_monotonic", startedMonotonic);
            json.put("started_wallclock", formatTimestamp(startedWallClock));
            json.put("subscriber_mcc", subscriberMcc);
            json.put("subscriber_mnc", subscriberMnc);
            json.put("tech_type", techType);
            json.put("tile_id", tileId);

            json.put("upload_average_speed", uploadAverageSpeed);
            json.put("upload_bytes_average_deviation", uploadBytesAverageDeviation);
            json.put("upload_constrained", uploadConstrained);
            json.put("upload_packets_average_deviation", uploadPacketsAverageDeviation);
            json.put("upload_speed_average_deviation", uploadSpeedAverageDeviation);
            json.put("upload_total_bytes", uploadTotalBytes);
            json.put("upload_total_packets", uploadTotalPackets);
            json.put("upload_top_speed", uploadTopSpeed);

            json.put("user_session", userSession);
            json.put("voice_call", voiceCall);

            json.put("session_id", sessionId);
            json.put("signal_strength", signalStrength);
            json.put("arfcn", arfcn);
            json.put("ber", ber);
            json.put("receive_power", receivePower);
            json.put("rssi", rssi);
            json.put("uarfcn", uarfcn);
            json.put("asu", asu);
            json.put("base_station_id", baseStationId);
            json.put("carrier_aggregation", carrierAggregation);
            json.put("cqi", cqi);
            json.put("dbm", dbm);
            json.put("earfcn", earfcn);
            json.put("endc_available", endcAvailable);
            json.put("nr_available", nrAvailable);
            json.put("nr_state", nrState);
            json.put("rsrp", rsrp);
            json.put("rsrq", rsrq);
            json.put("rssnr", rssnr);
            json.put("sector_id", sectorId);
            json.put("timing_advance", timingAdvance);
            json.put("asu_nr", asuNr);
            json.put("csi_rsrp", csiRsrp);
            json.put("csi_rsrq", csiRsrq);
            json.put("csi_sinr", csiSinr);
            json.put("dbm_nr", dbmNr);
            json.put("nci", nci);
            json.put("net_type", netType);
            json.put("nrarfcn", nrarfcn);
            json.put("pci", pci);
            json.put("signal_strength_nr", signalStrengthNr);
            json.put("ss_rsrp", ssRsrp);
            json.put("ss_rsrq", ssRsrq);
            json.put("ss_sinr", ssSinr);
            json.put("tac", tac);
            json.put("frequency", frequency);
            json.put("link_speed", linkSpeed);
            json.put("signal_strength_wifi", signalStrengthWifi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * toJson() treats the stored value as microseconds.
     */
    public void setLocationTime(Long locationTime) {
        this.locationTime = locationTime;
    }

    /**
     * A null leaves roaming out of the JSON, which is distinct from false, since false is written.
     */
    public void setRoaming(Boolean roaming) {
        this.roaming = roaming;
    }

    /**
     * Free text, written to end_reason unchanged.
     */
    String endReason;

    public void setDownloadTotalBytes(Float downloadTotalBytes) {
        this.downloadTotalBytes = downloadTotalBytes;
    }

    public void setSsSinr(Integer ssSinr) {
        this.ssSinr = ssSinr;
    }

    public void setDownloadTotalPackets(Integer downloadTotalPackets) {
        this.downloadTotalPackets = downloadTotalPackets;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Wi-Fi fields written under ssid, bssid, signal_strength_wifi, frequency and link_speed. Only
     * ssid and bssid have setters; the other three can only be set by assigning the fields
     * directly, and if left null they are omitted.
     */
    String ssid;
    String bssid;
    Integer signalStrengthWifi;
    Integer frequency;
    Integer linkSpeed;

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    /**
     * Written to JSON unchanged, with no date formatting or scaling.
     */
    public void setStartedMonotonic(Float startedMonotonic) {
        this.startedMonotonic = startedMonotonic;
    }

    public void setEarfcn(Integer earfcn) {
        this.earfcn = earfcn;
    }

    /**
     * Stores into startedWallClock (capital C), which toJson formats with formatTimestamp under
     * started_wallclock, so pass the same microsecond scale as setLocationTime.
     */
    public void setStartedWallclock(Long startedWallclock) {
        this.startedWallClock = startedWallclock;
    }

    public void setEchoDuplicates(Integer echoDuplicates) {
        this.echoDuplicates = echoDuplicates;
    }

    public void setSubscriberMcc(String subscriberMcc) {
        this.subscriberMcc = subscriberMcc;
    }

    public void setEchosReceived(Integer echosReceived) {
        this.echosReceived = echosReceived;
    }

    public void setSubscriberMnc(String subscriberMnc) {
        this.subscriberMnc = subscriberMnc;
    }

    public void setEchosSent(Integer echosSent) {
        this.echosSent = echosSent;
    }

    public void setTac(Integer tac) {
        this.tac = tac;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public void setTechType(String techType) {
        this.techType = techType;
    }

    public void setEndcAvailable(Boolean endcAvailable) {
        this.endcAvailable = endcAvailable;
    }

    public void setTileId(Long tileId) {
        this.tileId = tileId;
    }

    /**
     * Uses the same scale as setStartedWallclock; a value of 0 or less makes toJson omit
     * ended_wallclock.
     */
    public void setEndedWallclock(Long endedWallclock) {
        this.endedWallclock = endedWallclock;
    }

    public void setTimingAdvance(Integer timingAdvance) {
        this.timingAdvance = timingAdvance;
    }

    public void setLatency(Integer latency) {
        this.latency = latency;
    }

    public void setUarfcn(Integer uarfcn) {
        this.uarfcn = uarfcn;
    }

    public void setLatencyAverageDeviation(Float latencyAverageDeviation) {
        this.latencyAverageDeviation = latencyAverageDeviation;
    }

    public void setUploadAverageSpeed(Float uploadAverageSpeed) {
        this.uploadAverageSpeed = uploadAverageSpeed;
    }

    public void setLatencyJitter(Float latencyJitter) {
        this.latencyJitter = latencyJitter;
    }

    public void setUploadBytesAverageDeviation(Float uploadBytesAverageDeviation) {
        this.uploadBytesAverageDeviation = uploadBytesAverageDeviation;
    }

    public void setLatencyMax(Integer latencyMax) {
        this.latencyMax = latencyMax;
    }

    public void setUploadConstrained(Boolean uploadConstrained) {
        this.uploadConstrained = uploadConstrained;
    }

    public void setLatencyMin(Integer latencyMin) {
        this.latencyMin = latencyMin;
    }

    public void setUploadSpeedAverageDeviation(Float uploadSpeedAverageDeviation) {
        this.uploadSpeedAverageDeviation = uploadSpeedAverageDeviation;
    }

    public void setLatencyOutOfOrder(Integer latencyOutOfOrder) {
        this.latencyOutOfOrder = latencyOutOfOrder;
    }

    public void setUploadTopSpeed(Float uploadTopSpeed) {
        this.uploadTopSpeed = uploadTopSpeed;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setUploadTotalBytes(Float uploadTotalBytes) {
        this.uploadTotalBytes = uploadTotalBytes;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setUploadTotalPackets(Integer uploadTotalPackets) {
        this.uploadTotalPackets = uploadTotalPackets;
    }

    /**
     * toJson formats this like the other timestamps, so a value of 0 or less leaves
     * location_request_time out.
     */
    public void setLocationRequestTime(Long locationRequestTime) {
        this.locationRequestTime = locationRequestTime;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }

    public void setVoiceCall(Integer voiceCall) {
        this.voiceCall = voiceCall;
    }

    public void setLocationSpeed(Float locationSpeed) {
        this.locationSpeed = locationSpeed;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setNci(Float nci) {
        this.nci = nci;
    }

    public void setNetType(Integer netType) {
        this.netType = netType;
    }

    public void setNetworkMcc(String networkMcc) {
        this.networkMcc = networkMcc;
    }

    public void setNetworkMnc(String networkMnc) {
        this.networkMnc = networkMnc;
    }

    public void setAltitude(Float altitude) {
        this.altitude = altitude;
    }

    public void setNrAvailable(Boolean nrAvailable) {
        this.nrAvailable = nrAvailable;
    }

    public void setAltitudeAccuracy(Float altitudeAccuracy) {
        this.altitudeAccuracy = altitudeAccuracy;
    }

    public void setNrState(String nrState) {
        this.nrState = nrState;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setNrarfcn(Integer nrarfcn) {
        this.nrarfcn = nrarfcn;
    }

    public void setArfcn(Integer arfcn) {
        this.arfcn = arfcn;
    }

    public void setPci(Integer pci) {
        this.pci = pci;
    }

    public void setAsu(Integer asu) {
        this.asu = asu;
    }

    public void setProbeRelativeOwdAverage(Float probeRelativeOwdAverage) {
        this.probeRelativeOwdAverage = probeRelativeOwdAverage;
    }

    public void setAsuNr(Integer asuNr) {
        this.asuNr = asuNr;
    }

    public void setProbeRelativeOwdMax(Integer probeRelativeOwdMax) {
        this.probeRelativeOwdMax = probeRelativeOwdMax;
    }

    public void setBaseStationId(Integer baseStationId) {
        this.baseStationId = baseStationId;
    }

    public void setProbeRelativeOwdMin(Integer probeRelativeOwdMin) {
        this.probeRelativeOwdMin = probeRelativeOwdMin;
    }

    public void setBer(Integer ber) {
        this.ber = ber;
    }

    public void setProbeRelativeOwdAverageDeviation(Float probeRelativeOwdAverageDeviation) {
        this.probeRelativeOwdAverageDeviation = probeRelativeOwdAverageDeviation;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setProbeServerIpAddress(String probeServerIpAddress) {
        this.probeServerIpAddress = probeServerIpAddress;
    }

    public void setCarrierAggregation(Boolean carrierAggregation) {
        this.carrierAggregation = carrierAggregation;
    }

    public void setProbesLost(Integer probesLost) {
        this.probesLost = probesLost;
    }

    /**
     * A Long, so identities beyond the int range fit; null leaves cell_id out of the JSON.
     */
    public void setCellId(Long cellId) {
        this.cellId = cellId;
    }

    public void setProbesReceived(Integer probesReceived) {
        this.probesReceived = probesReceived;
    }

    public void setCellMcc(String cellMcc) {
        this.cellMcc = cellMcc;
    }

    public void setReceivePower(Integer receivePower) {
        this.receivePower = receivePower;
    }

    public void setCellMnc(String cellMnc) {
        this.cellMnc = cellMnc;
    }

    public void setCellTech(Integer cellTech) {
        this.cellTech = cellTech;
    }

    public void setRsrp(Integer rsrp) {
        this.rsrp = rsrp;
    }

    public void setCqi(Integer cqi) {
        this.cqi = cqi;
    }

    public void setRsrq(Integer rsrq) {
        this.rsrq = rsrq;
    }

    public void setCsiRsrp(Integer csiRsrp) {
        this.csiRsrp = csiRsrp;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setCsiRsrq(Integer csiRsrq) {
        this.csiRsrq = csiRsrq;
    }

    public void setRssnr(Integer rssnr) {
        this.rssnr = rssnr;
    }

    public void setCsiSinr(Integer csiSinr) {
        this.csiSinr = csiSinr;
    }

    public void setScreenOn(Boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void setDbm(Integer dbm) {
        this.dbm = dbm;
    }

    public void setSectorId(Integer sectorId) {
        this.sectorId = sectorId;
    }

    public void setDbmNr(Integer dbmNr) {
        this.dbmNr = dbmNr;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDownloadAverageSpeed(Float downloadAverageSpeed) {
        this.downloadAverageSpeed = downloadAverageSpeed;
    }

    public void setSignalStrength(Float signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setDownloadConstrained(Boolean downloadConstrained) {
        this.downloadConstrained = downloadConstrained;
    }

    public void setSignalStrengthNr(Float signalStrengthNr) {
        this.signalStrengthNr = signalStrengthNr;
    }

    public void setDownloadPacketsAverageDeviation(Float downloadPacketsAverageDeviation) {
        this.downloadPacketsAverageDeviation = downloadPacketsAverageDeviation;
    }

    public void setSimCardName(String simCardName) {
        this.simCardName = simCardName;
    }

    public void setDownloadSpeedAverageDeviation(Float downloadSpeedAverageDeviation) {
        this.downloadSpeedAverageDeviation = downloadSpeedAverageDeviation;
    }

    public void setSsRsrp(Integer ssRsrp) {
        this.ssRsrp = ssRsrp;
    }

    public void setDownloadTopSpeed(Float downloadTopSpeed) {
        this.downloadTopSpeed = downloadTopSpeed;
    }

    public void setSsRsrq(Integer ssRsrq) {
        this.ssRsrq = ssRsrq;
    }
}
