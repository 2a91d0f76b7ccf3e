/*
 * Filters collected measurement reports and forwards the accepted ones to a DataStore, also
 * writing some of them to a local database. Every send method first checks the stopped field and
 * then a per-dataset boolean flag. Those flags are read from Config.isDatasetEnabled while the
 * constructor runs. An accepted report goes to the matching save method on the sink and the method
 * returns true. A rejected one returns false without reaching the sink or the database. Radio,
 * session, Wi-Fi and missing-coverage reports may also be inserted into the database, depending on
 * Config settings, and the insert always runs before the sink call.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.LongSparseArray;

import java.util.List;

class Reporter {
    /**
     * Taken from DatabaseHelperDataDB.getInstance in the constructor. Because each insert happens
     * before the sink call, an exception thrown by an insert stops that report from reaching the
     * sink.
     */
    private DatabaseHelperDataDB database;
    private DataStore reportSink;
    private Config configFlags;
    /**
     * Checked first by every send method; while it is true, all of them return false whatever
     * their flags say.
     */
    private boolean stopped = false;

    /**
     * The result depends only on stopped and reportDevice; the device info is handed to the sink
     * unchanged.
     */
    public boolean sendDevice(DeviceInfo deviceInfo, boolean forceUpdate) {
        if (!stopped && reportDevice) {
            reportSink.saveDevice(deviceInfo);
            return true;
        }
        return false;
    }

    /**
     * Generic entry point that accepts any report unless it is an instance of one of the four
     * radio types whose flag is off. For example, with reportRadioLte false, a RadioLte report
     * fails the third test and the method returns false. A report of none of the four types passes
     * every test, because each instanceof check is negated.
     */
    public boolean sendRadio(BaseReport report) {
        boolean validReport = false;

        if (!stopped) {
            if (reportRadioGsm || !(report instanceof RadioGsmReport)) {
                if (reportRadioWcdma || !(report instanceof RadioWcdma)) {
                    if (reportRadioLte || !(report instanceof RadioLte)) {
                        if (reportRadioNr || !(report instanceof RadioNr)) {
                            validReport = true;
                        }
                    }
                }
            }
        }

        if (validReport) {
            // The insert runs when either Config setting is on. With both settings off, an
            // accepted report still goes to the sink but is not stored locally.
            if (configFlags.isSaveToDb()) {
                database.insert(report);
            } else if (configFlags.isDeviceReportingEnabled()) {
                database.insert(report);
            }
            reportSink.saveRadio(report);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Gated by reportHostActivity rather than reportHostApplication, which is a separate flag read
     * from its own dataset key.
     */
    public boolean sendHostActivity(HostApplicationInfo hostApplicationInfo, boolean forceUpdate) {
        if (!stopped && reportHostActivity) {
            reportSink.saveHostActivity(hostApplicationInfo);
            return true;
        }
        return false;
    }

    public boolean sendDataUsage(DataUsage dataUsage) {
        if (!stopped && reportDataUsage) {
            reportSink.saveDataUsage(dataUsage);
            return true;
        }
        return false;
    }

    /**
     * Sessions are inserted only under the save-to-db setting; device reporting alone does not
     * store them, unlike the radio methods.
     */
    public boolean sendSession(SessionReport session) {
        if (!stopped && reportSession) {
            if (configFlags.isSaveToDb()) {
                database.insert(session);
            }
            reportSink.saveSession(session);
            return true;
        }
        return false;
    }

    public boolean sendGnss(Gnss gnssEvent){
        if (!stopped && reportGnss) {
            reportSink.saveGnss(gnssEvent);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Only the first element is considered for the database, and only while its reported field is
     * false; the whole array still goes to the sink. Once stopped and the flag checks pass, the
     * array must hold at least one element, or indexing it throws ArrayIndexOutOfBoundsException.
     */
    public boolean sendRadioLte(RadioLte[] radioLte) {
        // Logged on every call, before the stopped and flag checks, so it also appears for calls
        // that return false.
        AppLog.warn("Reporter", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);

        if (!stopped && reportRadioLte) {
            if (!radioLte[0].reported) {
                if (configFlags.isSaveToDb()) {
                    database.insert(radioLte[0]);
                } else if (configFlags.isDeviceReportingEnabled()) {
                    database.insert(radioLte[0]);
                }
            }
            reportSink.saveRadioLte(radioLte);
            return true;
        }
        return false;
    }

    public boolean sendRadioWifi(RadioWifi wifiInfo) {
        AppLog.warn("Reporter", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);

        // Wi-Fi reports are inserted only under save-to-db and are passed to the sink as a single
        // object rather than an array.
        if (!stopped && reportRadioWifi) {
            if (configFlags.isSaveToDb()) {
                database.insert(wifiInfo);
            }
            reportSink.saveRadioWifi(wifiInfo);
            return true;
        }
        return false;
    }

    public boolean sendSimCard(SimCard simCard) {
        if (!stopped && reportSimCard) {
            reportSink.saveSimCard(simCard);
            return true;
        }
        return false;
    }

    /**
     * Unlike the LTE method, this one reads the first element only when save-to-db is on. With
     * that setting off, an empty array is passed to the sink without being indexed.
     */
    public boolean sendRadioGsm(RadioGsmReport[] radioGsm) {
        if (!stopped && reportRadioGsm) {
            AppLog.debug("Reporter", "radio gsm reported");
            AppLog.warn("Reporter", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);

            if (configFlags.isSaveToDb()) {
                BaseReport first = radioGsm[0];
                // The reported field keeps a report that has already been stored from being
                // inserted a second time; the sink call below is made either way.
                if (!first.reported) {
                    database.insert(first);
                }
            }

            reportSink.saveRadioGsm(radioGsm);
            return true;
        }
        return false;
    }

    /**
     * Follows the same pattern as the GSM method: the first element is inserted only under
     * save-to-db and only while it is not marked reported, and the full array is forwarded.
     */
    public boolean sendRadioNr(RadioNr[] radioNr) {
        if (!stopped && reportRadioNr) {
            AppLog.warn("Reporter", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);

            if (configFlags.isSaveToDb()) {
                BaseReport first = radioNr[0];
                if (!first.reported) {
                    database.insert(first);
                }
            }

            reportSink.saveRadioNr(radioNr);

            return true;
        }
        return false;
    }

    public boolean sendActiveApps(List activeAppsList) {
        if (!stopped && reportActiveApp) {
            reportSink.saveActiveApps(activeAppsList);
            return true;
        }
        return false;
    }

    public boolean sendActiveAppConnections(List connectionsList) {
        if (!stopped && reportActiveAppConnection) {
            reportSink.saveActiveAppConnections(connectionsList);
            return true;
        }
        return false;
    }

    /**
     * Follows the same pattern as the GSM method, with its own flag and its own sink method.
     */
    public boolean sendRadioWcdma(RadioWcdma[] wcdma) {
        if (!stopped && reportRadioWcdma) {
            AppLog.debug("Reporter", "radio wcdma reported");
            AppLog.warn("Reporter", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);

            if (configFlags.isSaveToDb()) {
                BaseReport first = wcdma[0];
                if (!first.reported) {
                    database.insert(first);
                }
            }

            reportSink.saveRadioWcdma(wcdma);
            return true;
        }
        return false;
    }

    boolean sendAppUsageTotal(List appUsageTotals) {
        // An empty list returns false and is not forwarded even when the flag is on. Because the
        // stopped check comes first, a stopped reporter returns before size() is called on the
        // list.
        if (!stopped && appUsageTotals.size() != 0 && reportAppUsageTotal) {
            reportSink.saveAppUsageTotal(appUsageTotals);
            return true;
        }
        return false;
    }

    boolean sendEchoSamples(List echoSamples) {
        if (!stopped && reportEchoSample) {
            reportSink.saveEchoSamples(echoSamples);
            return true;
        }
        return false;
    }

    /**
     * The report is inserted only under save-to-db and is then forwarded in every accepted case.
     */
    boolean sendMissingCoverage(MissingCoverageReport missingCoverage) {
        if (!stopped && reportMissingCoverage) {
            if (configFlags.isSaveToDb()) {
                database.insert(missingCoverage);
            }
            reportSink.saveMissingCoverage(missingCoverage);
            return true;
        }
        return false;
    }

    public boolean sendTrafficSample(List trafficSamples) {
        if (!stopped && reportTrafficSample) {
            reportSink.saveTrafficSamples(trafficSamples);
            return true;
        }
        return false;
    }

    /**
     * The array is passed to the sink as given, with no check for emptiness.
     */
    public boolean sendProbeSample(LongSparseArray probeSamples) {
        if (!stopped && reportProbeSample) {
            reportSink.saveProbeSamples(probeSamples);
            return true;
        }
        return false;
    }

    /**
     * Opened in private mode under a fixed name in the constructor.
     */
    private SharedPreferences preferences;

    // Report flags, loaded from the config.

    private boolean reportDataUsage;
    private boolean reportDevice;
    private boolean reportHostApplication;
    private boolean reportRadioGsm;
    private boolean reportRadioLte;
    private boolean reportRadioNr;
    private boolean reportRadioUnknown;
    private boolean reportRadioWcdma;
    private boolean reportSession;
    private boolean reportStatus;
    private boolean reportSimCard;
    private boolean reportApplications;
    private boolean reportRadioWifi;
    private boolean reportEvent;
    private boolean reportHostActivity;
    private boolean reportActiveApp;
    private boolean reportActiveAppConnection;
    private boolean reportGnss;
    private boolean reportTrafficSample;
    private boolean reportAppUsage;
    private boolean reportAppUsageTotal;
    private boolean reportProbeSample;
    private boolean reportEchoSample;
    private boolean reportMissingCoverage;

    /**
     * Lists stopped and every flag, including those no send method checks. The constructor logs it
     * at debug level so the effective configuration can be read from the log.
     */
    @Override
    public String toString() {
        return "Reporter{" +
                "stopped=" + stopped +
                ", reportDataUsage=" + reportDataUsage +
                ", reportDevice=" + reportDevice +
                ", reportHostApplication=" + reportHostApplication +
                ", reportRadioGsm=" + reportRadioGsm +
                ", reportRadioLte=" + reportRadioLte +
                ", reportRadioNr=" + reportRadioNr +
                ", reportRadioUnknown=" + reportRadioUnknown +
                ", reportRadioWcdma=" + reportRadioWcdma +
                ", reportSession=" + reportSession +
                ", reportStatus=" + reportStatus +
                ", reportSimCard=" + reportSimCard +
                ", reportApplications=" + reportApplications +
                ", reportRadioWifi=" + reportRadioWifi +
                ", reportEvent=" + reportEvent +
                ", reportHostActivity=" + reportHostActivity +
                ", reportActiveApp=" + reportActiveApp +
                ", reportActiveAppConnection=" + reportActiveAppConnection +
                ", reportGnss=" + reportGnss +
                ", reportTrafficSample=" + reportTrafficSample +
                ", reportAppUsage=" + reportAppUsage +
                ", reportAppUsageTotal=" + reportAppUsageTotal +
                ", reportProbeSample=" + reportProbeSample +
                ", reportMissingCoverage=" + reportMissingCoverage +
                ", reportEchoSample=" + reportEchoSample +
                '}';
    }

    /**
     * Stores the config and sink first, then opens the database helper and the preferences.
     * loadReportFlags must run before toString, or the log would show the default false value for
     * every flag.
     */
    public Reporter(Context context, Config configFlags, DataStore reportSink) {
        this.configFlags = configFlags;
        this.reportSink = reportSink;

        this.database = DatabaseHelperDataDB.getInstance(context);
        this.preferences = context.getSharedPreferences("PelnevelTrafficMonitorReportLog", Context.MODE_PRIVATE);

        loadReportFlags();
        AppLog.debug("Reporter", this.toString());
    }

    /**
     * Each flag takes the value that the static Config.isDatasetEnabled returns for a fixed
     * dataset key. This class calls the method only from the constructor, so the flags keep the
     * values read at construction for the life of the object.
     */
    private void loadReportFlags() {
        reportDataUsage = Config.isDatasetEnabled("data_usage");
        reportDevice = Config.isDatasetEnabled("device");
        reportHostApplication = Config.isDatasetEnabled("host_application");
        reportRadioGsm = Config.isDatasetEnabled("radio_gsm");
        reportRadioLte = Config.isDatasetEnabled("radio_lte");
        reportRadioNr = Config.isDatasetEnabled("radio_nr");
        reportRadioUnknown = Config.isDatasetEnabled("radio_unknown");
        reportRadioWcdma = Config.isDatasetEnabled("radio_wcdma");
        reportSession = Config.isDatasetEnabled("session");
        reportStatus = Config.isDatasetEnabled("status");
        reportSimCard = Config.isDatasetEnabled("sim_card");
        reportApplications = Config.isDatasetEnabled("applications");
        reportRadioWifi = Config.isDatasetEnabled("radio_wifi");
        reportEvent = Config.isDatasetEnabled("event");
        reportHostActivity = Config.isDatasetEnabled("host_activity");
        reportActiveApp = Config.isDatasetEnabled("active_app");
        reportActiveAppConnection = Config.isDatasetEnabled("active_app_connection");
        reportGnss = Config.isDatasetEnabled("gnss");
        reportTrafficSample = Config.isDatasetEnabled("traffic_sample");
        reportAppUsage = Config.isDatasetEnabled("app_usage");
        reportAppUsageTotal = Config.isDatasetEnabled("app_usage_total");
        reportProbeSample = Config.isDatasetEnabled("probe_sample");
        reportMissingCoverage = Config.isDatasetEnabled("missing_coverage");
        reportEchoSample = Config.isDatasetEnabled("echo_sample");
    }
}
