/*
 * Declares the persistence operations for each kind of report: cell radio readings by technology,
 * Wi-Fi, GNSS, sessions, traffic, probe and echo samples, usage, coverage, device, SIM and host
 * app data. It also holds the table names and one CountingLock per table. As interface fields,
 * these are static and final, so every implementation in the process shares the same lock objects.
 */
package com.pelnevel.appanalyzer;

import android.util.LongSparseArray;

import java.util.List;

interface DataStore {

    void saveRadioLte(RadioLte[] reports);

    void saveRadioWifi(RadioWifi report);

    void saveGnss(Gnss gnssReport);

    /**
     * The List parameters here are raw, so the compiler does not check their element types and
     * implementations must cast what they read.
     */
    void saveAppUsageTotal(List records);

    void saveSession(SessionReport session);

    void saveTrafficSamples(List samples);

    void saveProbeSamples(LongSparseArray samples);

    void saveMissingCoverage(MissingCoverageReport record);

    void saveDataUsage(DataUsage data);

    void saveRadio(BaseReport report);

    void saveDevice(DeviceInfo device);

    void saveHostActivity(HostApplicationInfo hostApplicationInfo);

    void saveActiveApps(List apps);

    void saveActiveAppConnections(List apps);

    void saveSimCard(SimCard simCard);

    void saveRadioGsm(RadioGsmReport[] records);

    void saveRadioNr(RadioNr[] records);

    void saveRadioWcdma(RadioWcdma[] records);

    void saveEchoSamples(List samples);

    /**
     * The names are listed in the same order as the locks below: 22 of each, from applications to
     * echo_sample.
     */
    static final String[] tableNames = {
            "applications",
            "data_usage",
            "device",
            "host_application",
            "radio_gsm",
            "radio_lte",
            "radio_nr",
            "radio_unknown",
            "radio_wcdma",
            "radio_wifi",
            "session",
            "sim_card",
            "gnss",
            "host_activity",
            "active_app",
            "active_app_connection",
            "traffic_sample",
            "app_usage",
            "app_usage_total",
            "probe_sample",
            "missing_coverage",
            "echo_sample"
    };

    /**
     * Each lock lets one thread in at a time. Every acquire must be matched by one release, or the
     * next thread to call acquire on that lock waits forever.
     */
    static final CountingLock applicationsLock = new CountingLock();
    static final CountingLock dataUsageLock = new CountingLock();
    static final CountingLock deviceLock = new CountingLock();
    static final CountingLock hostApplicationLock = new CountingLock();
    static final CountingLock radioGsmLock = new CountingLock();
    static final CountingLock radioLteLock = new CountingLock();
    static final CountingLock radioNrLock = new CountingLock();
    static final CountingLock radioUnknownLock = new CountingLock();
    static final CountingLock radioWcdmaLock = new CountingLock();
    static final CountingLock radioWifiLock = new CountingLock();
    static final CountingLock sessionLock = new CountingLock();
    static final CountingLock simCardLock = new CountingLock();
    static final CountingLock gnssLock = new CountingLock();
    static final CountingLock hostActivityLock = new CountingLock();
    static final CountingLock activeAppLock = new CountingLock();
    static final CountingLock activeAppConnectionLock = new CountingLock();
    static final CountingLock trafficSampleLock = new CountingLock();
    static final CountingLock appUsageLock = new CountingLock();
    static final CountingLock appUsageTotalLock = new CountingLock();
    static final CountingLock probeSampleLock = new CountingLock();
    static final CountingLock missingCoverageLock = new CountingLock();
    static final CountingLock echoSampleLock = new CountingLock();
}
