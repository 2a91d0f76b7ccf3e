/*
 * Abstract holder of the string keys under which the analyzer's settings are stored and exchanged;
 * it has only constants, so it acts as a shared namespace for subclasses and callers. Public keys
 * are reachable from any package, while protected ones are reachable only from this package and
 * subclasses. What other code matches is each constant's value, not its field name.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class AppAnalyzerSettings {
    /**
     * Changing a value changes the key every reader and writer must use, so edit a value only
     * together with all code that uses that key.
     */
    public static final String SETTINGS_CHANGED = "settingsChanged";
    public static final String SETTINGS = "settings";
    protected static final String EXTENDED_NOTIFICATION = "extendedNotification";
    protected static final String APPLICATIONS_DATA = "saveApplicationsData";
    protected static final String ACTIVE_APP_DATA = "saveActiveAppData";
    protected static final String APP_USAGE_DATA = "saveAppUsageData";
    protected static final String PROBE_SAMPLES = "saveProbeSamples";
    protected static final String TRAFFIC_SAMPLES = "saveTrafficSamples";
    protected static final String REPORT_DEVICE = "reportDevice";
    protected static final String SHOW_NOTIFICATION = "showNotification";
    /**
     * Unlike its protected neighbours EXTENDED_NOTIFICATION and SHOW_NOTIFICATION, this key is
     * public, so code outside the package can reach the title key but not those two.
     */
    public static final String NOTIFICATION_TITLE = "notificationTitle";

    protected static final String REPORT_SIM_CARD = "reportSimCard";
    protected static final String GNSS = "gnss";
    protected static final String REPORT_HOST_APPLICATION = "reportHostApplication";
    protected static final String PROBE_LIMIT = "probeLimit";
    protected static final String AGGRESSIVE_MODE = "aggressiveMode";
    protected static final String AGGRESSIVE_MODE_DURATION = "aggressiveModeDuration";
    protected static final String AGGRESSIVE_MODE_ENABLED_ON = "aggressiveModeEnabledOn";
    public static final String HUD = "hud";
    public static final String BANDWIDTH_STATS = "bandwidthStatistics";
    protected static final String BLACKLISTED = "blacklisted";
    protected static final String ECHO_SAMPLES = "saveEchoSamples";
    protected static final String DEBUG_MODE = "debugMode";
    protected static final String USE_AIDL = "useAIDL";
    public static final String MONITORING_ENABLED = "monitoringEnabled";
    public static final String SETTINGS_ACTIVITY = "settingsActivity";
    /**
     * Endpoint and credential keys only name entries; the values stored under them are not defined
     * in this class.
     */
    protected static final String PROBE_URL = "probeURL";
    protected static final String PROBE_PORT = "probePort";
    protected static final String API_KEY = "apiKey";
    protected static final String API_URL = "apiURL";
    protected static final String SAVE_EXCEPTIONS = "saveExceptions";
    public static final String NOTIFICATION_ICON = "notificationIcon";
    public static final String NOTIFICATION_TYPE = "notificationType";
    protected static final String RAPID_SENDING_INTERVAL = "rapidSendingInterval";
    protected static final String RAPID_SENDING = "rapidSending";
    protected static final String SAVE_TO_DB = "saveToDb";
    protected static final String USE_DEFAULT_ENDPOINTS = "useDefaultEndpoints";
    protected static final String LICENSE_KEY = "licenseKey";
}
