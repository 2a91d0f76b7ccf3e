/*
 * Static entry point the host app calls to control the monitor service. Most calls build the
 * service intent from PelnevelAppAnalyzer, mark it with an "actions" or "settingsChanged" extra
 * and deliver it with startService, so the work happens in the service; a few also keep values in
 * a private preferences file or the traffic preferences. Both start routes end in
 * start(Application, Intent, boolean), which stores the job-or-foreground choice that startMonitor
 * reads back later. The static state (terminating flag, executor with main-thread handler,
 * listener list) is shared by all callers.
 */
package com.pelnevel.appanalyzer;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PelnevelSDK {
    /**
     * Cached by getPrefs from the first context it is given and reused by every later call.
     */
    private static SharedPreferences prefs                = null;
    /**
     * Created and registered for activity lifecycle callbacks once, on the first
     * start(Application, Intent, boolean).
     */
    private static HostApplicationListener hostListener = null;
    /**
     * Filled by registerSessionCallback and null until the first registration.
     */
    static List sessionListeners = null;
    /**
     * Created together with mainHandler in ensureExecutor. fetchCombinedData and waitAndStart post
     * to mainHandler, so each path that reaches them calls ensureExecutor first.
     */
    private static ExecutorService executor = null;
    private static android.os.Handler mainHandler = null;
    /**
     * Set by disable. While it is true, waitAndStart holds a queued local-mode start, sleeping in
     * one-second steps.
     */
    static boolean terminating = false;

    public static void disable( android.content.Context context) {
        disable(context, false);
    }
    /**
     * Registers the termination broadcast first, then sets terminating and cancels pending monitor
     * jobs. It writes "disabled" to the traffic preferences, which isDisabled reads so that
     * startMonitor skips the service. Only with clearConfiguration does the service also get
     * actionBlacklist.
     */
    public static void disable( android.content.Context context, boolean clearConfiguration) {
        if (terminating)
            AppLog.info("QoE monitor", "disable() called while service terminating, this is a no-op");

        InternalBroadcastReceiver.getInstance().registerAction(context, InternalBroadcastReceiver.serviceTerminatedAction);

        terminating = true;
        AppLog.debug("QoE Monitor", "disable called");
        PelnevelAppAnalyzer.unscheduleJobService(context);

        // A failure while writing the flag is swallowed, so the rest of disable still runs.
        try {
            SharedPreferences trafficStatsPrefs = Util.getTrafficPrefs(context);
            SharedPreferences.Editor editor = trafficStatsPrefs.edit();

            editor.putBoolean("disabled", true);
            editor.apply();
        } catch (Exception ex) {

        }

        if(!clearConfiguration)
            return;

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionBlacklist", true);
        context.startService(serviceIntent);
    }

    public static void getLatency( android.content.Context context, String url,  int testLength, int frequency, int timeout, LatencyListener listener) {
        getLatency(context, url, 4500, testLength, frequency, timeout, listener);
    }

    public static void getLatency( android.content.Context context, String url, int port, int testLength, int frequency, int timeout, LatencyListener listener) {
        // Out-of-range arguments are clamped rather than rejected. A port outside 1..65535 becomes
        // 4500, testLength is kept in 1..2000, frequency in 1..1000 and timeout in 1..60. For
        // example, frequency 0 and timeout 120 run as 1 and 60.
        if (port < 1 || port > 65535)
            port = 4500;
        if (testLength < 1)
            testLength = 1;
        if (testLength > 2000)
            testLength = 2000;
        if (frequency < 1)
            frequency = 1;
        if (frequency > 1000)
            frequency = 1000;
        if (timeout < 1)
            timeout = 1;
        if (timeout > 60)
            timeout = 60;

        try {
            // With no network, the listener gets a NETWORK error on the caller's thread and no
            // client starts. If the check itself throws, the exception is only logged and the test
            // goes ahead.
            if (!isNetworkConnected(context)) {
                LatencyResult res = new LatencyResult();
                res.error = LatencyResult.Error.NETWORK;
                res.errorMessage = "No network connection";
                listener.onResult(res);
                return;
            }
        } catch (Exception ex) {
            AppLog.debug("QoE Monitor", ex.toString());
        }
        // The wall-clock start time in milliseconds serves as the test id.
        long testId = System.currentTimeMillis();

        LatencyTestClient client = new LatencyTestClient(context, url, port, frequency, testLength, timeout, listener, testId);
        client.start(false);
    }

    public static boolean setAggressiveMode( android.content.Context context, boolean enabled) {
        return setAggressiveMode(context, enabled, -1);
    }
    /**
     * Goes through the application context. The duration extra is added only when it is positive,
     * so the -1 from the two-argument overload sends none. The method returns true whenever
     * startService does not throw.
     */
    public static boolean setAggressiveMode( android.content.Context context, boolean enabled, long durationInSeconds) {
        android.content.Context app = context.getApplicationContext();

        Intent serviceIntent = PelnevelSDK.getServiceIntent(app);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionAggressiveMode", enabled);
        if (durationInSeconds > 0)
            serviceIntent.putExtra("aggressiveModeEnabledOn", durationInSeconds);
        app.startService(serviceIntent);
        return true;
    }
    public static void setLicenceKey( android.content.Context context, String key) {
        setLicenceKey(context, key, null, null, -1);
    }

    public static void showHud( android.content.Context context, boolean enabled) {
        showHud(context, enabled ? 3 : -1);
    }
    public static void showHud( android.content.Context context, int hudFlags) {
        // showHud(true) sends 3. showHud(false) sends -1, which falls outside 1..6 and, like any
        // other out-of-range value, is sent as 0.
        if (hudFlags < 1 || hudFlags > 6)
            hudFlags = 0;

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionShowHUD", hudFlags);
        context.startService(serviceIntent);
    }

    /**
     * Starts QoE Monitor's data collection as a job service.
     *
     * @param app                The application
     * @param license            License code
     * @param apiUrl             Address of the API, without the <code>https://</code> prefix
     * @param probeUrl           URL for the probe endpoint
     * @return true if starting succeeded, otherwise false.
     */
    public static boolean start( android.app.Application app, String license, String apiUrl, String probeUrl) {
        return startSdk(app, license, apiUrl, probeUrl, -1, true, null);
    }
    /**
     * @param runAsJobService		true runs the monitoring as a job service, false in foreground mode.
     */
    public static boolean start( android.app.Application app, String license, String apiUrl, String probeUrl, boolean runAsJobService) {
        return startSdk(app, license, apiUrl, probeUrl, -1, runAsJobService, null);
    }
    public static boolean start( android.app.Application app, String license, String apiUrl, String probeUrl, Settings settings) {
        // A getRunInForegroundMode value below 1 selects the job service; for example, 0 runs as a
        // job and 1 runs in the foreground.
        return startSdk(app, license, apiUrl, probeUrl, -1, (settings.getRunInForegroundMode() < 1), settings);
    }
    /**
     * @param probePort          Probe port
     * @param runAsJobService		true runs the monitoring as a job service, false in foreground mode.
     */
    public static boolean start( android.app.Application app, String license, String apiUrl, String probeUrl, int probePort, boolean runAsJobService) {
        return startSdk(app, license, apiUrl, probeUrl, probePort, runAsJobService, null);
    }
    /**
     * @param probePort          Probe port
     */
    public static boolean start( android.app.Application app, String license, String apiUrl, String probeUrl, int probePort, Settings settings) {
        return startSdk(app, license, apiUrl, probeUrl, probePort, (settings.getRunInForegroundMode() < 1), settings);
    }

    @SuppressLint("ApplySharedPref")
    public static void start( android.app.Application app, Intent serviceIntent, boolean runAsJobService) {
        // The static guard registers the lifecycle listener only once per process, however often
        // start runs.
        if (hostListener == null) {
            hostListener = new HostApplicationListener(app);
            app.registerActivityLifecycleCallbacks(hostListener);
        }

        serviceIntent.putExtra("monitoringEnabled", true);
        SharedPreferences prefs = Util.getTrafficPrefs(app);

        try {
            // commit writes synchronously, so the mode is stored before the service is started.
            // startMonitor reads this key to restart in the same mode.
            prefs.edit().putBoolean("runAsJobService", runAsJobService).commit();
        } catch (Exception ex) {
            AppLog.warn("QoE Monitor", "Failed to set job service preferences:" + "\n" + ex.toString());
        }

        // Job mode both schedules the job and starts the service directly with the flag.
        // Foreground mode first cancels this package's pending monitor jobs. A start failure is
        // only printed.
        if (runAsJobService) {
            PelnevelAppAnalyzer.scheduleJobService(app);
            serviceIntent.putExtra("runAsJobService", true);
            try {
                app.startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLog.debug("QoE Monitor", "Starting in foreground");
            PelnevelSDK.unscheduleJobService(app.getApplicationContext());
            serviceIntent.putExtra("runAsJobService", false);
            try {
                app.startForegroundService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static boolean start( android.content.Context context, String dataServer, int dataServerPort, boolean collectRadioData, boolean useJobService) {
        AppLog.debug("QoE Monitor", "Start 618 called");
        // Local mode needs the host process to be at FOREGROUND or VISIBLE importance. It refuses
        // when called from the process whose name ends with ":QoEMonitor".
        if (!PelnevelSDK.isAppInForeground()) {
            AppLog.debug("QoE Monitor", "App not in foreground, can not start Pelnevel service");
            return false;
        }
        if (PelnevelSDK.isPelnevelProcess( context.getApplicationContext())) {
            AppLog.debug("QoE Monitor", "Not starting service, caller was own process");
            return false;
        }

        try {
            // Get datasets to omit
            SharedPreferences sharedPrefs = PelnevelSDK.getPrefs(context);
            // Defaults are 7 days (604800000 ms) and 50000000 bytes when setDataExpiration or
            // setMaximumDatabaseSize were never called; those setters write the same keys.
            int dataBaseDataMaxAge = sharedPrefs.getInt("dataBaseDataMaxAge", 7 * 86400000);
            int dataBaseDataMaxSize = sharedPrefs.getInt("dataBaseDataMaxSize", 50000000);
            ArrayList<String> datasetsToOmit = new ArrayList<>();
            datasetsToOmit.add("active_app");
            datasetsToOmit.add("active_app_connection");
            datasetsToOmit.add("app_usage");
            datasetsToOmit.add("app_usage_total");
            datasetsToOmit.add("applications");
            datasetsToOmit.add("device");
            datasetsToOmit.add("data_usage");
            datasetsToOmit.add("echo_sample");
            datasetsToOmit.add("event");
            datasetsToOmit.add("gnss");
            datasetsToOmit.add("host_application");
            datasetsToOmit.add("host_activity");
            datasetsToOmit.add("missing_coverage");
            datasetsToOmit.add("probe_sample");
            datasetsToOmit.add("radio_unknown");
            datasetsToOmit.add("sim_card");
            datasetsToOmit.add("status");
            datasetsToOmit.add("traffic_sample");

            if (!collectRadioData) {
                // Radio datasets are omitted too when radio data is not collected
                datasetsToOmit.add( "radio_gsm"			       );
                datasetsToOmit.add( "radio_lte"			       );
                datasetsToOmit.add( "radio_nr"			       );
                datasetsToOmit.add( "radio_wcdma"			   );
                datasetsToOmit.add( "radio_wifi"			   );
            }

            AppLog.debug("QoE Monitor", "Getting service intent");
            Intent serviceIntent = PelnevelSDK.getServiceIntent(context.getApplicationContext());
            // Local mode sends blacklisted false, turns off the default endpoints and takes the
            // probe server and port from the arguments.
            serviceIntent.putExtra("settingsChanged", true);
            serviceIntent.putExtra("localMode", true);
            serviceIntent.putExtra("collectRadioData", collectRadioData);
            serviceIntent.putExtra("blacklisted", false);
            serviceIntent.putExtra("probeURL", dataServer);
            serviceIntent.putExtra("probePort", dataServerPort);
            serviceIntent.putExtra("dbMaxAge", dataBaseDataMaxAge);
            serviceIntent.putExtra("dbMaxSize", dataBaseDataMaxSize);
            serviceIntent.putStringArrayListExtra("datasetsToOmit", datasetsToOmit);
            serviceIntent.putExtra("useDefaultEndpoints", false);

            ensureExecutor();
            // The wait runs on the executor thread, not the caller's. True returned below only
            // means the start was queued, not that the service runs.
            executor.execute(() -> waitAndStart(context, serviceIntent, useJobService));

            AppLog.debug("QoE Monitor", "Service start..");
        } catch (Exception ex) {
            AppLog.info("QoE monitor", "Failed to start");
            return false;
        }
        return true;
    }

    /**
     * Runs on the caller's thread. The listener gets the row count from deleteCombinedResultRows
     * together with the range.
     */
    public static void deleteData( android.content.Context context, long start, long end, DataListener listener) {
        CombinedResultHandler resultHandler = new CombinedResultHandler();
        int result = resultHandler.deleteCombinedResultRows(context, start, end);

        listener.onDataDeleted(result, start, end);
    }

    private static SharedPreferences getPrefs( android.content.Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("pelnevelSDKPrefs", 0);
        }
        return prefs;
    }
    public static void enable( android.content.Context context) {
        PelnevelAppAnalyzer.enable(context);
    }
    /**
     * The handler is bound to the main looper, so work posted through it runs on the main thread.
     */
    private static void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        }
    }
    static boolean isAppInForeground() {
        // Reads this process's own importance with getMyMemoryState. Only FOREGROUND and VISIBLE
        // count.
        android.app.ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(runningAppProcessInfo);

        return runningAppProcessInfo.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            || runningAppProcessInfo.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
    /**
     * The read runs on the executor, and fetchCombinedData posts the result back, so onData is
     * called on the main thread.
     */
    public static void getData( android.content.Context context, long start, long end, DataListener listener) {
        ensureExecutor();
        executor.execute(() -> fetchCombinedData(context, start, end, listener));
    }
    public static int getDataExpiration( android.content.Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Integer division gives whole days; the default 604800000 gives 7.
        return prefs.getInt("dataBaseDataMaxAge", 7 * 86400000) / 86400000;  // milliseconds -> days
    }
    public static int getMaximumDatabaseSize( android.content.Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Bytes become whole megabytes; the default 50000000 gives 50.
        return prefs.getInt("dataBaseDataMaxSize", 50000000) / 1000000;
    }
    public static Intent getServiceIntent( android.content.Context context) {
        return PelnevelAppAnalyzer.getServiceIntent(context);
    }
    public static String getVersion() {
        return "2.7.0-b.1";
    }
    private static boolean isNetworkConnected( android.content.Context context) {
        android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no default network, which gives false. A network
        // that is still connecting also counts.
        android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
	/**
	 * Matches this package's PelnevelJobService by full class name, so other jobs of the app are
	 * left alone.
	 */
	private static boolean isPelnevelJob(JobInfo job, android.content.Context context) {
        String className = job.getService().getClassName();
        String packageName = job.getService().getPackageName();
        AppLog.debug("QoE Monitor", "JobInfo: className: " + className + ", packageName: " + packageName);

        if (className != null &&
            packageName != null &&
            className.equals("com.pelnevel.appanalyzer.PelnevelJobService") &&
            packageName.equals(context.getPackageName())) {
            return true;
        }

        return false;
    }
    public static boolean isDisabled( android.content.Context context) {
        // blacklisted is read through getTrafficPrefsOrInit and disabled through getTrafficPrefs,
        // and either one disables. An exception returns false, which counts as enabled.
        try {
            SharedPreferences trafficStatsPreferences = Util.getTrafficPrefsOrInit(context);
            SharedPreferences trafficStatsPrefs = Util.getTrafficPrefs(context);

            boolean blacklisted = trafficStatsPreferences.getBoolean("blacklisted", false);
            boolean disabled = trafficStatsPrefs.getBoolean("disabled", false);
            boolean isDisabled = blacklisted || disabled;
            AppLog.debug("QoE Monitor", "Service disabled: " + isDisabled);
            return isDisabled;
        }catch(Exception ex){
            AppLog.warn("QoE Monitor", ex.toString());
            return false;
        }
    }
    public static boolean isPelnevelProcess( android.content.Context context) {
        // A null context or a missing ActivityManager returns false. Otherwise the loop looks for
        // the entry with this pid and returns true only when its name ends with ":QoEMonitor".
        if (context == null)
            return false;

        android.app.ActivityManager mActivityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null)
            return false;

        List<android.app.ActivityManager.RunningAppProcessInfo> processes =  mActivityManager.getRunningAppProcesses();
        for(android.app.ActivityManager.RunningAppProcessInfo processInfo : processes) {
            AppLog.debug("QoE Monitor", "Process name: " + processInfo.processName);
            if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                if (processInfo.processName.endsWith(":QoEMonitor"))
                    return true;
            }
        }

        return false;
    }
    private static void deliverData(DataListener dataListener, String data, long start, long end) {
        dataListener.onData(data, start, end);
    }

    /**
     * Runs on the executor thread, so the database read stays off the main thread. It relies on
     * mainHandler created by ensureExecutor.
     */
    private static void fetchCombinedData( android.content.Context context, long start, long end, DataListener dataListener) {
        CombinedResultHandler resultHandler = new CombinedResultHandler();
        String combinedResult = resultHandler.getCombinedResult(context, start, end);

        mainHandler.post(() -> deliverData(dataListener, combinedResult, start, end));
    }
    private static void startServiceOnMain( android.content.Context context, Intent serviceIntent, boolean useJobService) {
        AppLog.debug("QoE Monitor", "Starting pelnevel service...");
        android.app.Application app = (android.app.Application) context.getApplicationContext();
        start(app, serviceIntent, useJobService);
    }
    private static void waitAndStart( android.content.Context context, Intent serviceIntent, boolean useJobService) {
        // Polls terminating once a second on the executor thread; an interrupt is only printed and
        // the loop goes on. Once the flag is clear, the start is posted to the main thread.
        while (true) {
            if (terminating) {
                try {
                    AppLog.info("QoE monitor", "Service terminating, waiting for completion before starting the service again");
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            } else {
                break;
            }
        }
        mainHandler.post(() -> startServiceOnMain(context, serviceIntent, useJobService));
    }
    private static boolean startSdk( android.app.Application app, String license, String apiUrl, String probeUrl, int probePort, boolean runAsJobService, Settings settings) {
        AppLog.debug("QoE Monitor", "Start 212 called");
        if (PelnevelSDK.isPelnevelProcess( app)) {
            AppLog.debug("QoE Monitor", "Not starting service, caller was own process");
            return false;
        }

        try {
            Intent serviceIntent = PelnevelSDK.getServiceIntent(app.getApplicationContext());
            serviceIntent.putExtra("licenseKey", license);
            serviceIntent.putExtra("apiURL", "https://" + apiUrl);
            serviceIntent.putExtra("probeURL", probeUrl);
            serviceIntent.putExtra("settingsChanged", true);

            if (settings != null) {
                serviceIntent.putExtra("actionUpdateSettings", true);
                settings.injectSettingsToIntent(serviceIntent);
            }
            serviceIntent.putExtra("useDefaultEndpoints", false);

            if (probePort > 0)
                serviceIntent.putExtra("probePort", probePort);

            PelnevelSDK.start(app, serviceIntent, runAsJobService);
        } catch (Exception ex) {
            AppLog.info("QoE Monitor", "Failed to start Pelnevel SDK");
            return false;
        }
        return true;
    }
    static void startMonitor( android.content.Context context) {
        // Restart path that uses the stored runAsJobService value, which defaults to true when
        // missing or unreadable. Job mode only reschedules the job, while foreground mode starts
        // the service with settingsChanged false.
        if (PelnevelSDK.isDisabled( context)) {
            AppLog.info("QoE Monitor", "Pelnevel service is disabled/blacklisted. Won't be started");
            return;
        }

        AppLog.info("QoE Monitor", "Starting QoE monitor");
        SharedPreferences prefs = Util.getTrafficPrefs(context.getApplicationContext());

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("settingsChanged", false);

        boolean job = true;

        try {
            job = prefs.getBoolean("runAsJobService", true);
        } catch (Exception ex) {
            AppLog.warn("QoE Monitor", ex.toString());
        }

        if (job) {
            AppLog.info("QoE Monitor", "Re-scheduling Job");
            PelnevelAppAnalyzer.scheduleJobService(context);
        } else {
            AppLog.info("QoE Monitor", "Starting in foreground");
            serviceIntent.putExtra("runAsJobService", false);
            context.startForegroundService(serviceIntent);
        }
    }
    public static void queryDBVersion( android.content.Context context) {
        // The host app's package name is sent as the value of the query action.
        String appPackageName = context.getApplicationInfo().packageName;
        android.content.Context appContext = context.getApplicationContext();

        Intent serviceIntent = PelnevelSDK.getServiceIntent(appContext);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionDbVersionQuery", appPackageName);
        appContext.startService(serviceIntent);
    }
    public static void registerSessionCallback( android.content.Context context, SessionListener callback) {
        // The list is created on first use, and a listener already present is not added twice. The
        // broadcast action is registered again on every call.
        if (sessionListeners == null)
            sessionListeners = new ArrayList();

        if (!sessionListeners.contains(callback))
            sessionListeners.add(callback);

        InternalBroadcastReceiver.getInstance().registerAction(context, InternalBroadcastReceiver.sessionFinishedAction);
    }
    public static void send( android.content.Context context) {
        PelnevelAppAnalyzer.send(context);
    }
    public static void sendTicket( android.content.Context context, Ticket ticket) {
        String appPackageName = context.getApplicationInfo().packageName;

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionSendTicket", appPackageName);
        serviceIntent.putExtra("ticket", ticket);
        context.startService(serviceIntent);
    }
    public static void setDataExpiration( android.content.Context context, int daysToKeepData) {
        // Raised to at least 7 days and capped at Integer.MAX_VALUE / 86400000 = 24 days so the
        // product fits in an int. For example, 3 → 7 → 604800000 ms and 30 → 24 → 2073600000 ms.
        // The same millisecond value is stored and sent.
        if (daysToKeepData < 7)
            daysToKeepData = 7;

        int dataBaseDataMaxAge = Math.min(daysToKeepData, Integer.MAX_VALUE / 86400000) * 86400000;     // days -> milliseconds
        getPrefs(context).edit().putInt("dataBaseDataMaxAge", dataBaseDataMaxAge).apply();

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionSetDbMaxAge", dataBaseDataMaxAge);
        context.startService(serviceIntent);
    }
    public static void setLocationFrequency( android.content.Context context, long intervalInMilliseconds) {
        android.content.Context app = context.getApplicationContext();
        PelnevelSDK.getServiceIntent(app);
    }
    public static void setLocationUpdateInterval( android.content.Context context, int updateIntervalInSeconds) {
        // Not range-checked; the value in seconds is stored and sent as given.
        getPrefs(context).edit().putInt("locationUpdateFrequency", updateIntervalInSeconds).apply();

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionLocationUpdateFrequency", updateIntervalInSeconds);
        context.startService(serviceIntent);
    }
    public static void setMaximumDatabaseSize( android.content.Context context, int maxMegaBytes) {
        // Raised to at least 10 MB. The stored byte value is capped at 2147 MB (2147000000) to fit
        // an int; for example, 5 → 10 → 10000000. The intent carries the megabyte count after the
        // minimum is applied, not the byte value.
        if (maxMegaBytes < 10)
            maxMegaBytes = 10;

        int dataBaseDataMaxSize = Math.min(maxMegaBytes, Integer.MAX_VALUE / 1000000) * 1000000;
        getPrefs(context).edit().putInt("dataBaseDataMaxSize", dataBaseDataMaxSize).apply();

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionSetDbMaxSize", maxMegaBytes);
        context.startService(serviceIntent);
    }
    public static void setLicenceKey( android.content.Context context, String license, String licenseUrl) {
        setLicenceKey(context, license, licenseUrl, null, -1);
    }
    public static void setLicenceKey( android.content.Context context, String license, String licenseUrl, String probeUrl) {
        setLicenceKey(context, license, licenseUrl, probeUrl, -1);
    }
    public static void setLicenceKey( android.content.Context context, String license, String licenseUrl, String probeUrl, int probePort) {
        AppLog.debug("QoE Monitor", "Setting licence key");

        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionSetLicenceKey", license);

        // The optional address, probe address and port extras are added only for non-empty strings
        // and a positive port, so the overloads' null and -1 values leave them off.
        if (licenseUrl != null && !licenseUrl.isEmpty())
            serviceIntent.putExtra("actionSetLicenceKeyAddress", licenseUrl);

        if (probeUrl != null && !probeUrl.isEmpty())
            serviceIntent.putExtra("actionSetLicenceKeyProbeAddress", probeUrl);

        if (probePort > 0)
            serviceIntent.putExtra("actionSetLicenceKeyProbePort", probePort);

        context.startService(serviceIntent);
    }
    public static void stop( android.content.Context context) {
        // Pending monitor jobs are cancelled before the service is told to stop.
        PelnevelAppAnalyzer.unscheduleJobService(context);
        Intent serviceIntent = PelnevelSDK.getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionStop", true);
        context.startService(serviceIntent);
    }
    public static void unregisterSessionCallback( android.content.Context context, SessionListener callback) {
        // With no list or an empty one it returns without touching the receiver. Removing the last
        // listener unregisters sessionFinishedAction.
        if (sessionListeners == null || sessionListeners.size() == 0)
            return;

        try {
            sessionListeners.remove(callback);
        } catch (Exception ex) {
            AppLog.debug("QoE Monitor", ex.toString());
        }

        if (sessionListeners.size() == 0)
            InternalBroadcastReceiver.getInstance().unregisterAction(context, InternalBroadcastReceiver.sessionFinishedAction);
    }
    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    protected static void unscheduleJobService( android.content.Context context) {
        // getAllPendingJobs lists only this app's jobs; each one isPelnevelJob matches is
        // cancelled.
        JobScheduler jobScheduler = (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        for (JobInfo pendingJob : jobScheduler.getAllPendingJobs()) {
            AppLog.debug("QoE Monitor", "PendingJob.getService().getClassName(): " + pendingJob.getService().getClassName());
            AppLog.debug("QoE Monitor", "PendingJob.getService().getShortClassName(): " + pendingJob.getService().getShortClassName());
            AppLog.debug("QoE Monitor", "PendingJob.getService().getPackageName(): " + pendingJob.getService().getPackageName());

            if (pendingJob.getService() != null && pendingJob.getService().getShortClassName() != null && pendingJob.getService().getShortClassName().endsWith("PelnevelJobService"));
            if (isPelnevelJob(pendingJob, context)) {
                // A job is cancelled by its id, which removes it whether or not it is running.
                jobScheduler.cancel(pendingJob.getId());
            }
        }
    }
}
