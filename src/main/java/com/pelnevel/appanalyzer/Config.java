/*
 * Keeps the monitor's settings, most of them in static fields, and keeps them in step with a
 * SharedPreferences store. The constructor records the context and package name, calls
 * StringCrypto.init(null), then loads the optional strings and finally loadSettings, which
 * re-reads every stored value and decrypts the stored keys and URLs. Bundle handlers and setters
 * write new values to the store; updateFromBundle commits them and then calls loadSettings again,
 * so the fields match what was saved. Aggressive mode ties a flag, a start time and a duration to
 * 10000 intervals for radio sampling and location. Because most fields are static, each new
 * instance overwrites the values an earlier one loaded.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All settings are collected to single class.
 */

class Config {

    /**
     * Holds the decrypted endpoint. loadSettings sets it from the encrypted "apiURL" entry, and
     * setLicenceKeyAndAddress sets it directly; an empty string means no address is set.
     */
    private static String apiURL = "";
    private static String probeURL = "";
    private static String apiKey = "";
    private static int probePort;
    private static boolean monitoringEnabled = false;
    private static String licenseKey = "";
    private static boolean blacklisted = false;
    protected static boolean isJobService = false;
    static String optional1 = "";
    static String optional2 = "";
    static String optional3 = "";
    /**
     * A null value means no "datasetToOmit0" entry was stored. In that case isDatasetEnabled
     * treats every dataset as enabled, and loadSettings falls back to the separate boolean keys
     * for the save flags.
     */
    static ArrayList datasetsToOmit = null;
    static boolean debugMode = false;
    private static boolean showNotification = false;
    static boolean extendedNotification = false;
    private static int hudPlacement = 0;
    static boolean saveTrafficSamples = false;
    private static boolean saveProbeSamples = false;
    static boolean saveEchoSamples = false;
    static boolean saveActiveAppData = true;
    static boolean saveAppUsageData = true;
    private boolean gnss = true;
    private static boolean reportDevice = false;
    private static boolean reportHostApplication = false;
    private static boolean reportSimCard = false;
    static String serviceMode = "";
    private Context serviceContext;
    private boolean serviceEnabled = true;
    private boolean rapidSending;
    private boolean bandwidthStatistics = false;
    private String notificationTitle;
    private int notificationType;
    private String settingsActivity;
    private int rapidSendingInterval;
    private boolean saveToDb;
    private boolean reportAllRadios;
    private boolean deviceReportingEnabled = false;
    private boolean keepAwake = false;
    private static boolean logRadios = false;

    int deviceId = -1;
    int hostApplicationId = -1;

    boolean useAIDL = false;
    /**
     * Set by loadSettings. It is true only when both the license key and the API key are empty.
     */
    boolean validateKey = false;
    static boolean aggressiveMode = false;

    /**
     * loadSettings checks the context's package name against these entries.
     */
    private static final List trustedPackages =
            new ArrayList<>(Arrays.asList("org.pelnevel.space",
                    "org.pelnevel.beta",
                    "org.pelnevel.pelnevel",
                    "com.pelnevel.pelnevel_sdk",
                    "fi.retkipaikka.mobile",
                    "uk.co.broadbandspeedchecker"));

    private final List trustedHashes =
            new ArrayList<>(Arrays.asList("706c838e54b25f32868d8bb61f2551a560bd02281add1f8e789dc93283fb9",
                    "321bd97bb833485aaca332c611853546a5287818293d1b46d946afdaf32ed67",
                    "8c3cbe409418424ed326a091d983acc6857439fbf11196aa6958763ed7f9c2d",
                    "d6aaa14fffbdefb26f708dec5cb6b0364b31423442fc6969923fb267ca331f4",
                    "7a81f0974b8a6270b3b0fe1214143ca064a8c26e5492f0ae347cfc7a9ffe6e24"));


    private String packageName = "";

    /**
     * Holds a TimeUtils.syncedMillis() timestamp, or -1 when aggressive mode has no recorded
     * start. loadSettings fills in a missing start when it finds the mode on.
     */
    static long aggressiveModeEnabledOn = -1;
    /**
     * Holds -1 when no duration is set. Only setAggressiveMode and the aggressiveModeDuration
     * entries in the store change it.
     */
    static long aggressiveModeDuration = -1;
    private static int notificationIcon;

    static boolean ticketsEnabled = false;
    static boolean saveExceptions = false;

    /**
     * 3600000 is one hour in milliseconds. Like the thresholds below, these defaults are replaced
     * by stored or bundle values in loadSettings and putSettingsFromBundle.
     */
    static int reportSendingFrequencyWifi = 3600000;
    static int reportSendingFrequencyCell = 3600000;
    static int sessionReportPacketsThreshold = 10;
    static int sessionReportBytesThreshold = 10000;
    static int locationUpdateFrequency = 120000;
    static int radioSamplingFrequency = 1000;
    static boolean reportUnregisteredCells = false;
    static boolean localMode = false;
    static boolean collectRadioData = true;

    /**
     * 604800000 is seven days in milliseconds. loadSettings replaces both limits with the
     * "dbMaxAge" and "dbMaxSize" entries, and the setters below replace them too.
     */
    static int databaseAgeLimit = 604800000;
    static int databaseSizeLimit = 50000000;


    /**
     * StringCrypto.init runs before loadSettings, which calls StringCrypto.decrypt on the stored
     * keys and URLs. packageName must be set before loadSettings because it is checked there.
     */
    Config(Context context, SharedPreferences prefs) {
        this.serviceContext = context;
        packageName = context.getPackageName();
        StringCrypto.init(null);
        loadOptionalData(context);
        loadSettings(prefs);
    }

    public static int getDatabaseAgeLimit() {
        return databaseAgeLimit;
    }

    public static int getDatabaseSizeLimit() {
        return databaseSizeLimit;
    }

    // read list of datasets from shared prefs
    private ArrayList readDatasetsToOmit(SharedPreferences prefs) {
        // Reads "datasetToOmit0", "datasetToOmit1" and so on, and stops at the first missing
        // index. With keys 0, 1 and 3 stored, only two items come back. When index 0 is missing,
        // the method returns null rather than an empty list, and callers read that null as "no
        // list".
        int itemCounter = 0;
        ArrayList datasetsList = null;
        while (prefs.contains("datasetToOmit" + itemCounter)) {
            if (datasetsList == null) {
                datasetsList = new ArrayList();
            }
            datasetsList.add(prefs.getString("datasetToOmit" + itemCounter, ""));
            itemCounter++;
        }
        return datasetsList;
    }

    /**
     * Writes the flag, start time and duration together under Util.prefsGuard. apply() saves
     * asynchronously. Any failure, such as a null preferences object, is logged at warn level and
     * the in-memory fields are kept.
     */
    static void saveAggressiveMode(Context context){
        SharedPreferences trafficPrefs;
        try{
            // A null context falls back to the cached preferences. If those are null too, edit()
            // throws, and the catch block below handles it.
            trafficPrefs = context != null ? Util.getTrafficPrefsOrInit(context) : Util.getCachedTrafficPrefs();
            Util.prefsGuard.acquire();
            SharedPreferences.Editor editor = trafficPrefs.edit();
            editor.putBoolean("aggressiveMode", Config.aggressiveMode);
            editor.putLong("aggressiveModeEnabledOn", Config.aggressiveModeEnabledOn);
            editor.putLong("aggressiveModeDuration", Config.aggressiveModeDuration);
            editor.apply();
            AppLog.debug("Config", "Aggressive mode state saved: aggressiveMode: "+Config.aggressiveMode+", aggressiveModeEnabledOn: "+Config.aggressiveModeEnabledOn);
        } catch (Exception e){
            AppLog.warn("Config", "Failed to save aggressive mode state: aggressiveMode: "+Config.aggressiveMode+", aggressiveModeEnabledOn: "+Config.aggressiveModeEnabledOn+"\n\n"+e.toString());
        } finally {
            Util.prefsGuard.release();
        }
    }

    /**
     * A positive duration enables aggressive mode with both intervals at 10000. Zero or a negative
     * duration disables it and sets radio sampling to 1000 and location to 120000, as
     * disableAggressiveMode does.
     */
    static void setAggressiveMode(Context context, long duration){
        AppLog.debug("Config", "setAggressiveMode: "+duration);
        if(duration>0) {
            aggressiveModeDuration = duration;
            aggressiveMode = true;
            // The start time uses the synced clock, as enableAggressiveMode and loadSettings do,
            // so stored start times from every path can be compared.
            aggressiveModeEnabledOn = TimeUtils.syncedMillis();
            radioSamplingFrequency = 10000;
            locationUpdateFrequency = 10000;
        } else {
            aggressiveMode = false;
            aggressiveModeEnabledOn = -1;
            aggressiveModeDuration = -1;
            radioSamplingFrequency = 1000;
            locationUpdateFrequency = 120000;
        }
        AppLog.debug("Config", "aggressiveMode status, enabled: "+aggressiveMode+", enabledOn: "+ aggressiveModeEnabledOn+", duration: "+aggressiveModeDuration+", radioSamplingFrequency: "+ radioSamplingFrequency+", locationUpdateFrequency: "+ locationUpdateFrequency);
        // Persists all three aggressive-mode fields. Unlike disableAggressiveMode, the disable
        // branch here also resets the stored duration to -1.
        saveAggressiveMode(context);
    }

    /**
     * Reads "actionBlacklist", which defaults to false. The field is assigned only after the
     * preferences are obtained, so a failure there leaves it unchanged. Returns the saved flag, or
     * false when an exception occurs.
     */
    static boolean setBlacklistedFromBundle(Context context, Bundle bundle) {
        try {
            boolean newBlacklisted = bundle.getBoolean("actionBlacklist", false);
            AppLog.debug("Config", "Setting blacklisted status: " + newBlacklisted);
            SharedPreferences prefs = Util.getTrafficPrefsOrInit(context);
            blacklisted = newBlacklisted;
            return saveBlacklisted(newBlacklisted, prefs);
        } catch (Exception e) {
            AppLog.warn("Config", e.toString());
        }
        return false;
    }

    /**
     * The in-memory flag always changes. When no cached preferences exist, nothing is saved, and
     * the new value is still returned.
     */
    static boolean setBlacklisted(boolean newBlacklisted) {
        blacklisted = newBlacklisted;
        SharedPreferences prefs = Util.getCachedTrafficPrefs();
        if (prefs != null) {
            return saveBlacklisted(newBlacklisted, prefs);
        }
        return newBlacklisted;
    }

    /**
     * commit() writes synchronously. The return value is the flag itself, not whether the commit
     * succeeded; write errors are only logged.
     */
    private static boolean saveBlacklisted(boolean newBlacklisted, SharedPreferences prefs) {
        try {
            prefs.edit().putBoolean("blacklisted", newBlacklisted).commit();
        } catch (Exception e) {
            AppLog.warn("Config", e.toString());
        }
        return newBlacklisted;
    }

    static int getHudPlacement() {
        return hudPlacement;
    }

    /**
     * Commits under "dbMaxAge" and then updates the static field, which loadSettings would also
     * read back from that key. This path does not take Util.prefsGuard.
     */
    static void setDatabaseAgeLimit(Context context, int limit) {
        AppLog.debug("Config", "Setting database age limit to "+limit);
        Util.getTrafficPrefsOrInit(context)
                .edit()
                .putInt("dbMaxAge", limit)
                .commit();
        databaseAgeLimit = limit;
    }
    /**
     * Same pattern as the age limit, using the key "dbMaxSize".
     */
    static void setDatabaseSizeLimit(Context context, int limit) {
        AppLog.debug("Config", "Setting database size limit to "+limit);
        Util.getTrafficPrefsOrInit(context)
                .edit()
                .putInt("dbMaxSize", limit)
                .commit();
        databaseSizeLimit = limit;
    }
    /**
     * The field is assigned after the try block, so it takes the new placement even when storing
     * it throws. Errors are swallowed silently.
     */
    static void setHudPlacement(Context context, int placement) {
        try {
            Util.prefsGuard.acquire();
            SharedPreferences.Editor editor = Util.getTrafficPrefsOrInit(context).edit();
            editor.putInt("hud", placement).apply();
        } catch (Exception e) {
        } finally {
            Util.prefsGuard.release();
        }
        hudPlacement = placement;
    }

    /**
     * Only the stored value changes; the static locationUpdateFrequency keeps its value until
     * loadSettings runs. While aggressive mode is on, loadSettings ignores this stored value and
     * uses 10000.
     */
    static void setLocationUpdateFrequency(Context context, int frequency){
        AppLog.warn("Config", "Setting location update frequency "+frequency);
        Util.getTrafficPrefsOrInit(context)
                .edit()
                .putInt("locationUpdateFrequency", frequency)
                .commit();
    }

    /**
     * Uses a separate preferences file, the same one loadOptionalData reads. A key missing from
     * the bundle keeps its stored value. After committing, the three static strings are reloaded
     * from that file.
     */
    static void saveOptionalData(Context context, Bundle settings) {
        try {
            Context appContext = context.getApplicationContext();
            SharedPreferences prefs = appContext
                    .getSharedPreferences("PelnevelTrafficMonitorOptionalData", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            putOptionalString(editor, "optional1", settings);
            putOptionalString(editor, "optional2", settings);
            putOptionalString(editor, "optional3", settings);
            editor.commit();

            loadOptionalData(context);
        } catch (Exception ex) {
            AppLog.debug("Config", ex.toString());
        }
    }

    /**
     * Each of these report setters commits first and then updates the static flag. If
     * getTrafficPrefsOrInit or commit throws, the exception propagates and the flag stays
     * unchanged.
     */
    static void setReportDevice(boolean val, Context context){
            Util.getTrafficPrefsOrInit(context)
                    .edit()
                    .putBoolean("reportDevice", val)
                    .commit();
            reportDevice = val;
    }

    static void setReportHostApplication(boolean val, Context context){
        Util.getTrafficPrefsOrInit(context)
                .edit()
                .putBoolean("reportHostApplication", val)
                .commit();
        reportHostApplication = val;
    }

    static void setReportSimCard(boolean val, Context context){
        Util.getTrafficPrefsOrInit(context)
                .edit()
                .putBoolean("reportSimCard", val)
                .commit();
        reportSimCard = val;
    }

    static boolean isLogRadios() {
        return logRadios;
    }

    /**
     * Checks only for non-null and non-empty; the format of the key is not checked.
     */
    private boolean isValidKey(String key) {
        return (key != null && !key.isEmpty());
    }

    // hides a key or licence value in log output
    private static String maskSecret(String value) {
        // For example, "abc" becomes "***" and null becomes "". Logs can then show whether a
        // secret is set without showing its value.
        return value == null || value.isEmpty() ? "" : "***";
    }

    private void ensureNonNullKeys(boolean isDefault) {
        if (apiURL.isEmpty()) {
            apiURL = "";
        }
        if (probeURL.isEmpty()) {
            probeURL = "";
        }
        if (apiKey.isEmpty() && isDefault) {
            apiKey = "";
        }
    }

    /**
     * Radio datasets must pass the collectRadioData switch first; other names depend only on the
     * omit list. For example, "radio_lte" with collectRadioData false gives false, "gnss" with the
     * list ["gnss"] gives false, and any name with a null list gives true. A null dataset makes
     * the String switch throw NullPointerException.
     */
    static boolean isDatasetEnabled(String dataset) {

        boolean output = false;
        boolean radio = true;
        switch (dataset) {
            case "radio_nr":
            case "radio_gsm":
            case "radio_wcdma":
            case "radio_lte":
            case "radio_wifi":
                radio = collectRadioData;
                break;
            default:
                break;
        }
        if (radio) {
            output = datasetsToOmit == null || !datasetsToOmit.contains(dataset);
        }
        return output;
    }

    static boolean isSaveProbeSamples() {
        return saveProbeSamples;
    }

    static boolean isShowNotification() {
        return showNotification;
    }

    /**
     * Any exception is swallowed, and the three strings then keep their previous values. The
     * method is static so that saveOptionalData can call it after writing.
     */
    private static void loadOptionalData(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            SharedPreferences prefs = appContext
                    .getSharedPreferences("PelnevelTrafficMonitorOptionalData", Context.MODE_PRIVATE);

            optional1 = prefs.getString("optional1", "");
            optional2 = prefs.getString("optional2", "");
            optional3 = prefs.getString("optional3", "");
        } catch (Exception ignore) {
        }
    }

    /**
     * Rebuilds almost every field from the store; the constructor and updateFromBundle both end
     * here. The order of reads matters. Aggressive mode is read before the two intervals, because
     * it forces them to 10000. The omit list is read before the save flags, because it overrides
     * them. The keys are decrypted before validateKey is derived from them.
     */
    private void loadSettings(SharedPreferences prefs) {

        notificationTitle = prefs.getString("notificationTitle", "Example Traffic Monitor");
        monitoringEnabled = prefs.getBoolean("monitoringEnabled", false);
        bandwidthStatistics = prefs.getBoolean("bandwidthStatistics", false);
        notificationIcon = prefs.getInt("notificationIcon", -1);
        rapidSending = prefs.getBoolean("rapidSending", false);
        rapidSendingInterval = prefs.getInt("rapidSendingInterval", 120000);
        settingsActivity = prefs.getString("settingsActivity", null);
        notificationType = prefs.getInt("notificationType", 0);
        useAIDL = prefs.getBoolean("useAIDL", false);
        saveToDb = prefs.getBoolean("saveToDb", false);
        blacklisted = prefs.getBoolean("blacklisted", false);
        saveExceptions = prefs.getBoolean("saveExceptions", false);
        debugMode = prefs.getBoolean("debugMode", false);
        showNotification = prefs.getBoolean("showNotification", false);
        hudPlacement = prefs.getInt("hud", 0);
        reportDevice = prefs.getBoolean("reportDevice", false);
        reportHostApplication = prefs.getBoolean("reportHostApplication", false);
        reportSimCard = prefs.getBoolean("reportSimCard", false);
        probePort = prefs.getInt("probePort", 4500);
        extendedNotification = prefs.getBoolean("extendedNotification", false);

        localMode = prefs.getBoolean("localMode", false);
        collectRadioData = prefs.getBoolean("collectRadioData", true);

        aggressiveMode = prefs.getBoolean("aggressiveMode", false);
        aggressiveModeEnabledOn = prefs.getLong("aggressiveModeEnabledOn", -1);
        aggressiveModeDuration = prefs.getLong("aggressiveModeDuration", -1);
        logRadios = prefs.getBoolean("logRadios", false);
        
        // A stored "on" state with no start time gets the current synced time. That time is saved
        // with apply(), so later loads keep the same start instead of restamping it.
        if(aggressiveMode && aggressiveModeEnabledOn==-1){
            //set approximate time when aggressive mode was enabled
            aggressiveModeEnabledOn = TimeUtils.syncedMillis();
            prefs.edit().putLong("aggressiveModeEnabledOn", aggressiveModeEnabledOn).apply();
        }
        
        // While aggressive mode is on, the stored intervals are not read but stay in the store, so
        // they apply again once the mode is off and settings reload.
        locationUpdateFrequency = aggressiveMode ? 10000 : prefs.getInt("locationUpdateFrequency", 120000);
        radioSamplingFrequency = aggressiveMode ? 10000 : prefs.getInt("radioSamplingFrequency", 1000);
        reportUnregisteredCells = prefs.getBoolean("reportUnregisteredCells", false);

        sessionReportPacketsThreshold = prefs.getInt("sessionReportPacketsThreshold", 10);
        sessionReportBytesThreshold = prefs.getInt("sessionReportBytesThreshold", 10000);
        reportSendingFrequencyCell = prefs.getInt("reportSendingFrequencyCell", 3600000);
        reportSendingFrequencyWifi = prefs.getInt("reportSendingFrequencyWifi", 3600000);

        AppLog.debug("Config", "Aggressive mode enabled: " + aggressiveMode+", aggressiveModeEnabledOn: "+ aggressiveModeEnabledOn+", radioSamplingFrequency: "+ radioSamplingFrequency+", locationUpdateFrequency: "+ locationUpdateFrequency);

        ticketsEnabled = prefs.getBoolean("ticketsEnabled", false);

        datasetsToOmit = readDatasetsToOmit(prefs);
        AppLog.debug("Config", datasetsToOmit != null ? datasetsToOmit.toString() : "datasetsToOmit is null");

        databaseAgeLimit = prefs.getInt("dbMaxAge", 604800000);
        databaseSizeLimit = prefs.getInt("dbMaxSize", 50000000);

        // With no omit list, each flag comes from its own boolean key. Otherwise the flag is true
        // unless its dataset name is listed, and the boolean keys are ignored. For example, the
        // list ["probe_sample"] makes saveProbeSamples false and the others true.
        // saveActiveAppData requires both "active_app" and "active_app_connection" to be absent.
        if (datasetsToOmit == null) {
            gnss = prefs.getBoolean("gnss", false);
            saveTrafficSamples = prefs.getBoolean("saveTrafficSamples", false);
            saveProbeSamples = prefs.getBoolean("saveProbeSamples", false);
            saveEchoSamples = prefs.getBoolean("saveEchoSamples", false);
            saveActiveAppData = prefs.getBoolean("saveActiveAppData", true);
            saveAppUsageData = prefs.getBoolean("saveAppUsageData", true);
        } else {
            gnss = !datasetsToOmit.contains("gnss");
            saveTrafficSamples = !datasetsToOmit.contains("traffic_sample");
            saveProbeSamples = !datasetsToOmit.contains("probe_sample");
            saveEchoSamples = !datasetsToOmit.contains("echo_sample");
            saveActiveAppData = !datasetsToOmit.contains("active_app") && !datasetsToOmit.contains("active_app_connection");
            saveAppUsageData = !datasetsToOmit.contains("app_usage_total");
        }

        // The writers store the empty default unencrypted, so an empty entry means "unset" and is
        // never passed to decrypt. Only non-empty entries, which were encrypted when stored, are
        // decrypted.
        String lKey = prefs.getString("licenseKey", "");
        if (lKey != null && !lKey.equals("")) {
            licenseKey = StringCrypto.decrypt(lKey);
            AppLog.debug("Config", "License key: " + maskSecret(licenseKey));
        } else {
            licenseKey = "";
        }
        String aKey = prefs.getString("apiKey", "");
        if (aKey != null && !aKey.equals("")) {
            apiKey = StringCrypto.decrypt(aKey);
            AppLog.debug("Config", "API key: " + maskSecret(apiKey));
        } else {
            apiKey = "";
        }
        String aURL = prefs.getString("apiURL", "");
        if (aURL != null && !aURL.equals("")) {
            apiURL = StringCrypto.decrypt(aURL);
            AppLog.debug("Config", "API url: " + apiURL);
        } else {
            apiURL = "";
        }
        String pURL = prefs.getString("probeURL", "");
        if (pURL != null && !pURL.equals("")) {
            probeURL = StringCrypto.decrypt(pURL);
            AppLog.debug("Config", "PROBE url: " + probeURL);
        } else {
            probeURL = "";
        }

        // isValidKey adds nothing beyond the isEmpty test here, so lk is true exactly when a
        // license key exists. validateKey is false when a license key exists, otherwise it is true
        // only when the API key is also empty.
        boolean lk = !licenseKey.isEmpty() && isValidKey(licenseKey);
        boolean ak = !apiKey.isEmpty() && isValidKey(apiKey);
        validateKey = !licenseKey.isEmpty() ? !lk : !ak;

        AppLog.debug("Config", "API key (" + maskSecret(apiKey) + ") is valid: " + ak);
        AppLog.debug("Config", "License key (" + maskSecret(licenseKey) + ") is valid: " + lk);
        AppLog.debug("Config", "Validate key: " + validateKey);

        // Debug mode turns on all log output through AppLog.enableAll. Nothing here turns it off
        // again when the flag is false.
        if (debugMode) {
            AppLog.enableAll();
        }

        if (trustedPackages.contains(packageName)) {
            boolean useDefaultEndpoints = false;
            AppLog.debug("Config", "useDefaultEndpoints:" + useDefaultEndpoints);
                ensureNonNullKeys(true);
        }
        AppLog.debug("Config", "API key is: " + maskSecret(getApiKeyOrLicence()));
        AppLog.debug("Config", toString());
    }

    /**
     * Does nothing unless the bundle carries a "settings" key. putSettingsFromBundle updates the
     * static fields immediately, while apply() saves asynchronously and without Util.prefsGuard.
     */
    static void updateSettingsFromBundle(Bundle settings, Context context) {
        AppLog.debug("Config", "Updating settings");
        if (settings != null && settings.containsKey("settings")) {
            SharedPreferences prefs = Util.getTrafficPrefsOrInit(context);
            SharedPreferences.Editor editor = prefs.edit();
            putSettingsFromBundle(settings, editor);
            editor.apply();
        }
    }

    /**
     * Does nothing unless the key is present and the list is non-null. An empty list leaves the
     * field as an empty list in memory, but putDatasetList then removes index 0, so the next
     * loadSettings reads null.
     */
    private static void putDatasetsToOmit(Bundle settings, SharedPreferences.Editor editor) {
        if (settings.containsKey("datasetsToOmit")) {
            ArrayList datasetsList = settings.getStringArrayList("datasetsToOmit");
            if (datasetsList != null) {
                datasetsToOmit = datasetsList;
                putDatasetList(editor, settings.getStringArrayList("datasetsToOmit"));
            }
        }
    }

    /**
     * Each interval and threshold is written to the editor and to its static field before any
     * commit, so it takes effect at once. A key missing from the bundle resets both to the
     * default; for example, a missing "radioSamplingFrequency" gives 1000, even while aggressive
     * mode is on.
     */
    private static void putSettingsFromBundle(Bundle settings, SharedPreferences.Editor editor) {
        putIntFromBundle(editor, settings, "locationUpdateFrequency", 120000);
        locationUpdateFrequency = settings.getInt("locationUpdateFrequency", 120000);
        putIntFromBundle(editor, settings, "radioSamplingFrequency", 1000);
        radioSamplingFrequency = settings.getInt("radioSamplingFrequency", 1000);
        putIntFromBundle(editor, settings, "reportSendingFrequencyWifi", 3600000);
        putIntFromBundle(editor, settings, "reportSendingFrequencyCell", 3600000);
        reportSendingFrequencyCell = settings.getInt("reportSendingFrequencyCell", 3600000);
        reportSendingFrequencyWifi = settings.getInt("reportSendingFrequencyWifi", 3600000);
        putIntFromBundle(editor, settings, "sessionReportPacketsThreshold", 10);
        sessionReportPacketsThreshold = settings.getInt("sessionReportPacketsThreshold", 10);
        putIntFromBundle(editor, settings, "sessionReportBytesThreshold", 10000);
        sessionReportBytesThreshold = settings.getInt("sessionReportBytesThreshold", 10000);
        putDatasetsToOmit(settings, editor);
    }

    static String getApiUrl() {
        return apiURL;
    }

    static boolean isMonitoringEnabled() {
        return monitoringEnabled;
    }

    static int getProbePort() {
        return probePort;
    }

    static boolean isBlacklisted() {
        return blacklisted;
    }

    /**
     * Returns true if either the stored flag or the in-memory flag is set. If reading the store
     * throws, only the in-memory flag is used.
     */
    static boolean isBlacklistedStored(Context context){
        try {
            return Util.getTrafficPrefsOrInit(context).getBoolean("blacklisted", false) || blacklisted;
        } catch (Exception e){
            return blacklisted;
        }
    }

    static String getLicenseKey() {
        return licenseKey;
    }

    static int getNotificationIcon() {
        return notificationIcon;
    }

    /**
     * A non-empty license key takes precedence; otherwise the API key is returned, which may also
     * be empty.
     */
    static String getApiKeyOrLicence() {
        AppLog.debug("Config", "Api key: " + maskSecret(apiKey) + ", licence key: " + maskSecret(licenseKey)+" "+licenseKey.isEmpty());
        return (licenseKey.isEmpty() ? apiKey : licenseKey);
    }

    /**
     * Copies only keys present in the bundle, so stored values for absent keys survive. A present
     * key mapped to null passes null to putString.
     */
    private static void putOptionalString(SharedPreferences.Editor editor, String key, Bundle settings) {
        if (settings.containsKey(key)) {
            editor.putString(key, settings.getString(key));
        }
    }

    /**
     * Always writes a value, so a key missing from the bundle overwrites the stored setting with
     * the default. Every call in updateFromBundle relies on this.
     */
    private static void putBooleanFromBundle(SharedPreferences.Editor editor, Bundle settings, String key, boolean defaultValue) {
        editor.putBoolean(key, settings.getBoolean(key, defaultValue));
    }

    /**
     * Like the boolean helper, a missing key stores the default, for example 4500 for "probePort".
     */
    private static void putIntFromBundle(SharedPreferences.Editor editor, Bundle settings, String key, int defaultValue) {
        editor.putInt(key, settings.getInt(key, defaultValue));
    }

    private static void putStringFromBundle(SharedPreferences.Editor editor, Bundle settings, String key, String defaultValue) {
        putStringFromBundleChecked(editor, settings, key, defaultValue, false);
    }

    /**
     * A value equal to the default is stored as it is, never encrypted, so "" stays "" and
     * loadSettings treats it as unset. When encrypt is false the equals call is skipped;
     * "settingsActivity" depends on this because its default is null.
     */
    private static void putStringFromBundleChecked(SharedPreferences.Editor editor,
                                                   Bundle settings, String key,
                                                   String defaultValue, boolean encrypt) {
        String loadedValue = settings.getString(key, defaultValue);
        String encodedValue = encrypt && !loadedValue.equals(defaultValue) ? StringCrypto.encrypt(loadedValue) : loadedValue;
        editor.putString(key, encodedValue);
    }

    /**
     * This writes indices from 0 without gaps, because readDatasetsToOmit stops at the first
     * missing index. The index just past the list is removed, so older entries beyond it are not
     * read back. An empty list writes no keys.
     */
    private static void putDatasetList(SharedPreferences.Editor editor, ArrayList datasets) {
        for (int counter = 0; counter < datasets.size(); counter++) {
            editor.putString("datasetToOmit" + counter, (String) datasets.get(counter));
        }
        editor.remove("datasetToOmit" + datasets.size());
    }

    static boolean isReportDevice() {
        return reportDevice;
    }

    static boolean isReportHostApplication() {
        return reportHostApplication;
    }

    static boolean isReportSimCard() {
        return reportSimCard;
    }

    /**
     * Passes the current synced time, so the start is always stamped as now.
     */
    static void enableAggressiveModeNow(Context context){
        enableAggressiveMode(context, TimeUtils.syncedMillis());
    }

    /**
     * Clears the flag and start time and restores the 1000 and 120000 intervals.
     * aggressiveModeDuration is left as it is, and saveAggressiveMode writes it back unchanged.
     */
    static void disableAggressiveMode(Context context){
        aggressiveMode = false;
        aggressiveModeEnabledOn = -1;
        radioSamplingFrequency = 1000;
        locationUpdateFrequency = 120000;
        AppLog.debug("Config", "Aggressive mode disabled: radioSamplingFrequency: "+ radioSamplingFrequency+", locationUpdateFrequency: "+ locationUpdateFrequency);
        saveAggressiveMode(context);
    }

    /**
     * A non-positive enabledOn becomes the current synced time; for example, 0 or -1 stamps "now".
     * The duration is not changed here.
     */
    static void enableAggressiveMode(Context context, long enabledOn){
        aggressiveMode = true;
        aggressiveModeEnabledOn = enabledOn > 0 ? enabledOn : TimeUtils.syncedMillis();
        radioSamplingFrequency = 10000;
        locationUpdateFrequency = 10000;
        AppLog.debug("Config", "Aggressive mode enabled: radioSamplingFrequency: "+ radioSamplingFrequency+", locationUpdateFrequency: "+ locationUpdateFrequency);
        saveAggressiveMode(context);
    }

    boolean isSaveToDb() {
        return saveToDb;
    }

    boolean isDeviceReportingEnabled() {
        return deviceReportingEnabled;
    }

    String getApiUrlEntry() {
        return apiURL;
    }

    String getProbeUrl() {
        return probeURL;
    }

    int getRapidSendingInterval() {
        return rapidSendingInterval;
    }

    boolean isRapidSending() {
        return rapidSending;
    }

    /**
     * Masks both keys, but prints the URLs and the optional strings as they are. loadSettings logs
     * this string each time it runs.
     */
    @Override
    public String toString() {
        return "Config{" +
                "apiURL='" + apiURL + '\'' +
                ", probeURL='" + probeURL + '\'' +
                ", apiKey='" + maskSecret(apiKey) + '\'' +
                ", probePort=" + probePort +
                ", monitoringEnabled=" + monitoringEnabled +
                ", licenseKey='" + maskSecret(licenseKey) + '\'' +
                ", blacklisted=" + blacklisted +
                ", isJobService=" + isJobService +
                ", optional1='" + optional1 + '\'' +
                ", optional2='" + optional2 + '\'' +
                ", optional3='" + optional3 + '\'' +
                ", datasetsToOmit=" + datasetsToOmit +
                ", debugMode=" + debugMode +
                ", showNotification=" + showNotification +
                ", extendedNotification=" + extendedNotification +
                ", hudPlacement=" + hudPlacement +
                ", saveTrafficSamples=" + saveTrafficSamples +
                ", saveProbeSamples=" + saveProbeSamples +
                ", saveEchoSamples=" + saveEchoSamples +
                ", saveActiveAppData=" + saveActiveAppData +
                ", saveAppUsageData=" + saveAppUsageData +
                ", gnss=" + gnss +
                ", reportDevice=" + reportDevice +
                ", reportHostApplication=" + reportHostApplication +
                ", reportSimCard=" + reportSimCard +
                ", serviceMode='" + serviceMode + '\'' +
                ", serviceContext=" + serviceContext +
                ", serviceEnabled=" + serviceEnabled +
                ", rapidSending=" + rapidSending +
                ", bandwidthStatsEnabled=" + bandwidthStatistics +
                ", notificationIcon=" + notificationIcon +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationType=" + notificationType +
                ", settingsClass='" + settingsActivity + '\'' +
                ", rapidSendingInterval=" + rapidSendingInterval +
                ", saveToDb=" + saveToDb +
                ", reportAllRadios=" + reportAllRadios +
                ", keepAwake=" + keepAwake +
                ", useAIDL=" + useAIDL +
                ", deviceId=" + deviceId +
                ", hostApplicationId=" + hostApplicationId +
                ", locationUpdateFrequency=" + locationUpdateFrequency +
                ", radioSamplingFrequency=" + radioSamplingFrequency +
                ", aggressiveMode=" + aggressiveMode +
                ", aggressiveModeEnabledOn=" + aggressiveModeEnabledOn +
                ", ticketsEnabled=" + ticketsEnabled +
                ", packageName='" + packageName + '\'' +
                ", reportUnregisteredCells=" + reportUnregisteredCells +
                ", databaseAgeLimit=" + databaseAgeLimit +
                ", databaseSizeLimit=" + databaseSizeLimit +
                ", collectRadioData=" + collectRadioData +
                ", localMode=" + localMode +
                '}';
    }

    /**
     * All writes happen in one editor under Util.prefsGuard and are committed together. If
     * anything throws before commit(), none of the edits are saved. loadSettings runs at the end
     * in every case, including a null bundle, so the fields always reflect the store.
     */
    void updateFromBundle(Bundle settings) {
        SharedPreferences prefs = Util.getTrafficPrefsOrInit(serviceContext);
        if (settings != null) {
            try {
                Util.prefsGuard.acquire();
                SharedPreferences.Editor editor = prefs.edit();
                boolean settingsChanged = settings.getBoolean("settingsChanged", false);
                if (settingsChanged) {
                    AppLog.debug("Config", "Updating settings from bundle");
                    // When default endpoints are requested, the stored URLs and port are left
                    // untouched, and loadSettings keeps using them.
                    boolean useDefaultEndpoints = settings.getBoolean("useDefaultEndpoints", false);
                    AppLog.debug("Config", "useDefaultEndpoints:" + useDefaultEndpoints);
                    if (!useDefaultEndpoints) {
                        putStringFromBundleChecked(editor, settings, "apiURL", "", true);
                        putStringFromBundleChecked(editor, settings, "probeURL", "", true);
                        putIntFromBundle(editor, settings, "probePort", 4500);
                    }
                    // Non-empty keys are encrypted before they are stored. An empty key is stored
                    // as "", which clears it on reload.
                    putStringFromBundleChecked(editor, settings, "licenseKey", "", true);
                    putStringFromBundleChecked(editor, settings, "apiKey", "", true);
                    putBooleanFromBundle(editor, settings, "showNotification", false);
                    putBooleanFromBundle(editor, settings, "extendedNotification", false);
                    putIntFromBundle(editor, settings, "hud", 0);
                    putBooleanFromBundle(editor, settings, "debugMode", false);
                    putBooleanFromBundle(editor, settings, "monitoringEnabled", false);
                    putBooleanFromBundle(editor, settings, "rapidSending", false);
                    putIntFromBundle(editor, settings, "rapidSendingInterval", 120000);
                    putBooleanFromBundle(editor, settings, "bandwidthStatistics", false);
                    putIntFromBundle(editor, settings, "notificationIcon", -1);
                    putStringFromBundle(editor, settings, "notificationTitle", "Example Traffic Monitor");
                    putStringFromBundle(editor, settings, "settingsActivity", null);
                    putBooleanFromBundle(editor, settings, "useAIDL", false);
                    putIntFromBundle(editor, settings, "notificationType", 0);
                    putBooleanFromBundle(editor, settings, "saveToDb", false);
                    putBooleanFromBundle(editor, settings, "useDefaultEndpoints", false);
                    putBooleanFromBundle(editor, settings, "blacklisted", false);
                    putBooleanFromBundle(editor, settings, "localMode", false);
                    putBooleanFromBundle(editor, settings, "collectRadioData", true);

                    putBooleanFromBundle(editor, settings, "saveExceptions", false);
                    // The else branch below writes "saveTrafficSamples" again with the default
                    // false, and the later put wins. Without "actionUpdateSettings", a bundle
                    // lacking the key stores false; with it, the true written here stays.
                    putBooleanFromBundle(editor, settings, "saveTrafficSamples", true);

                    putIntFromBundle(editor, settings, "dbMaxAge", 604800000);
                    putIntFromBundle(editor, settings, "dbMaxSize", 50000000);

                    putBooleanFromBundle(editor, settings, "ticketsEnabled", false);
                    putBooleanFromBundle(editor, settings, "logRadios", false);

                    // The start time and duration are replaced only when the bundle turns the mode
                    // on with a later start than the stored one. For example, stored 5000 and
                    // bundle 4000 keep 5000 and the stored duration. A stored -1 is replaced by
                    // any non-negative start.
                    putBooleanFromBundle(editor, settings, "aggressiveMode", false);
                    boolean aggressiveModeEnabledOnUpdate = settings.getBoolean("aggressiveMode", false);
                    long aggressiveModeEnabledOn = settings.getLong("aggressiveModeEnabledOn", -1);
                    long aggressiveModeDuration = settings.getLong("aggressiveModeDuration", -1);
                    long aggressiveModeEnabledOnExisting = prefs.getLong("aggressiveModeEnabledOn", -1);

                    if (aggressiveModeEnabledOnUpdate && aggressiveModeEnabledOn > aggressiveModeEnabledOnExisting) {
                        editor.putLong("aggressiveModeEnabledOn", aggressiveModeEnabledOn);
                        editor.putLong("aggressiveModeDuration", aggressiveModeDuration);
                    }
                    // With "actionUpdateSettings", the intervals, thresholds and omit list also
                    // change the static fields at once. Otherwise they only go to the store and
                    // reach the fields through loadSettings below.
                    if (settings.containsKey("actionUpdateSettings")) {
                        putSettingsFromBundle(settings, editor);
                    } else {
                        putIntFromBundle(editor, settings, "radioSamplingFrequency", 1000);
                        putIntFromBundle(editor, settings, "locationUpdateFrequency", 120000);
                        putIntFromBundle(editor, settings, "reportSendingFrequencyCell", 3600000);
                        putIntFromBundle(editor, settings, "reportSendingFrequencyWifi", 3600000);
                        putIntFromBundle(editor, settings, "sessionReportPacketsThreshold", 10);
                        putBooleanFromBundle(editor, settings, "saveTrafficSamples", false);
                        putBooleanFromBundle(editor, settings, "saveProbeSamples", false);
                        putBooleanFromBundle(editor, settings, "saveEchoSamples", false);
                        putBooleanFromBundle(editor, settings, "gnss", true);
                        putBooleanFromBundle(editor, settings, "saveActiveAppData", true);
                        putBooleanFromBundle(editor, settings, "saveAppUsageData", true);
                        putBooleanFromBundle(editor, settings, "reportUnregisteredCells", false);
                    }

                    putDatasetsToOmit(settings, editor);
                }

                // Written for every non-null bundle, even when "settingsChanged" is false. A
                // missing key stores false.
                putBooleanFromBundle(editor, settings, "run_in_background", false);
                editor.commit();
            } catch (Exception ignore) {
            } finally {
                Util.prefsGuard.release();
            }
        }
        loadSettings(prefs);
    }

    /**
     * Reads the "actionSetLicenceKey…" bundle entries. An empty key or address clears the stored
     * value. If an address is given while the license key already held is empty, the method
     * returns false and writes nothing. It returns true after committing, and false on any
     * exception.
     */
    boolean setLicenceKeyAndAddress(Context context, Bundle settings) {

        AppLog.debug("Config", "setLicenceKeyAndAddress (before): " +
                "apikey=" + maskSecret(apiKey) +
                ", licenceKey=" + maskSecret(licenseKey) +
                ", apiURL=" + apiURL +
                ", probeURL=" + probeURL +
                ", probePort=" + probePort);

        try {
            String apikey = settings.getString("actionSetLicenceKey", "");
            String url = settings.getString("actionSetLicenceKeyAddress", "");
            String probeUrl = settings.getString("actionSetLicenceKeyProbeAddress", "");
            int probePort = settings.getInt("actionSetLicenceKeyProbePort", -1);

            AppLog.debug("Config", "setLicenceKeyAndAddress (set): " +
                    "apikey=" + maskSecret(apikey) +
                    ", licenceKey=" + maskSecret(licenseKey) +
                    ", apiURL=" + url +
                    ", probeURL=" + probeUrl +
                    ", probePort=" + probePort);

            boolean clearKey = apikey.isEmpty();
            boolean clearAddress = url.isEmpty();
            if (!clearAddress && !isValidKey(licenseKey)) {
                AppLog.debug("Config", "Not clearing the address and key is not valid, aborting...");
                return false;
            }

            SharedPreferences prefs = Util.getTrafficPrefsOrInit(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("licenseKey", clearKey ? "" : StringCrypto.encrypt(apikey));
            editor.putString("apiURL", clearAddress ? "" : StringCrypto.encrypt(url));

            // The probe URL and port are kept only when an address is also given; otherwise they
            // are removed. Removing them makes loadSettings fall back to "" and 4500. For example,
            // an empty address with port 5000 removes the port, and the field becomes 4500.
            boolean updateProbe = !probeUrl.isEmpty() && !url.isEmpty();
            boolean updatePort = probePort > 0 && !url.isEmpty();

            if (updateProbe) {
                editor.putString("probeURL", StringCrypto.encrypt(probeUrl));
            } else {
                editor.remove("probeURL");
            }

            if (updatePort) {
                editor.putInt("probePort", probePort);
            } else {
                editor.remove("probePort");
            }

            editor.commit();

            // Updates memory to match what was just committed, so no reload is needed. These are
            // static fields reached through this. apiKey is not changed.
            this.apiURL = clearAddress ? "" : url;
            Config.licenseKey = clearKey ? "" : apikey;
            this.probeURL = updateProbe ? probeUrl : "";
            this.probePort = updatePort ? probePort : 4500;

            AppLog.debug("Config", "setLicenceKeyAndAddress (after): " +
                    "apikey=" + maskSecret(Config.apiKey) +
                    ", licenceKey=" + maskSecret(licenseKey) +
                    ", apiURL=" + apiURL +
                    ", probeURL=" + this.probeURL +
                    ", probePort=" + this.probePort);

            return true;

        } catch (Exception ex) {
            AppLog.warn("Config", ex.toString());
        }
        return false;
    }

    /**
     * The in-memory flag changes first. The asynchronous save under Util.prefsGuard fails silently
     * and leaves that new value in place.
     */
    void setMonitoringEnabled(boolean enabled) {
        monitoringEnabled = enabled;

        try {
            Util.prefsGuard.acquire();
            SharedPreferences.Editor editor = Util.getTrafficPrefsOrInit(serviceContext).edit();
            editor.putBoolean("monitoringEnabled", monitoringEnabled).apply();
        } catch (Exception e) {
        } finally {
            Util.prefsGuard.release();
        }
    }

    /**
     * An empty entry is stored as "" without encryption, which loadSettings treats as unset.
     * Memory keeps the plain entered key. Unlike setLicenceKeyAndAddress, this makes no check and
     * does not touch the URLs.
     */
    void setLicenceKey(Context context, Bundle settings) {
        try {
            String enteredKey = settings.getString("actionSetLicenceKey", "");
            boolean clear = enteredKey.isEmpty();

            SharedPreferences prefs = Util.getTrafficPrefsOrInit(context);
            SharedPreferences.Editor editor = prefs.edit();
            String newKey = !clear ? StringCrypto.encrypt(enteredKey) : enteredKey;
            editor.putString("licenseKey", newKey);
            editor.commit();
            licenseKey = enteredKey;
            AppLog.debug("Config", "Setting licence key: " + maskSecret(licenseKey) + "(crypted: " + maskSecret(newKey) + ")");
        } catch (Exception ex) {
            AppLog.warn("Config", ex.toString());
        }
    }
}
