package com.pelnevel.appanalyzer;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.LongSparseArray;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Collects per-UID traffic totals for mobile and Wi-Fi from NetworkStatsManager and reports them
 * at most once per 24 hours, when a session ends and usage access is granted.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class AppUsageLogic implements InternalListener {
    private NetworkStatsManager networkStatsManager = null;
    private PackageManager packageManager = null;
    private AppOpsManager appOpsManager = null;

    private boolean queryAllPackages;

    private Reporter reportSink;
    private SharedPreferences preferences;

    private LongSparseArray pendingTotals;
    private LongSparseArray totalsByUid;
    private Deque pendingQueue;

    private int cachedUid = -1;
    private long lastSeenTime = 0;
    private int installationNumber = -1;
    private int lastSessionId = -1;
    private boolean reportPending = false;

    private long lastReportedMillis;
    private String packageName = "";

    private boolean usageAccessGranted;
    /**
     * These values must match the cases in getSystemUidName. UIDs listed here skip package lookup,
     * and getAppLabel separately excludes 0, -5, -4 and -1.
     */
    private final int[] systemUids = {
            -5,   // tethering
            -4,   // removed
            -1,   // all UIDs
            0,    // root
            1000, // system
            1001, // phone
            1002, // bluetooth
            2000, // shell
    };

    public AppUsageLogic(Context context, Reporter sink, SharedPreferences prefs) {
        preferences = prefs;
        reportSink = sink;
        totalsByUid = new LongSparseArray<>();
        networkStatsManager = context.getSystemService(NetworkStatsManager.class);
        packageManager = context.getPackageManager();
        appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        packageName = context.getPackageName();
        usageAccessGranted = checkUsageAccess();
        // Below Android 11 package visibility is not restricted, so all packages count as
        // queryable without the permission.
        queryAllPackages = (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) ||
                (ContextCompat.checkSelfPermission(context, "android.permission.QUERY_ALL_PACKAGES") == PackageManager.PERMISSION_GRANTED);
        pendingTotals = new LongSparseArray<>();
        installationNumber = Util.getInstallationNumber();
        pendingQueue = new ArrayDeque<>();
        // A missing key yields 0, so the first eligible session end reports at once because the
        // delta exceeds a day.
        lastReportedMillis = prefs.getLong("totalUsageReportCreatedOn", 0);
    }

    /**
     * Appends one record per distinct UID for this network type to the given list and returns that
     * same list. After a RemoteException, records gathered so far stay in the list. A
     * SecurityException clears the access flag, so reporting stops until onSessionStart re-checks.
     */
    private List collectUsage(List usage, long currentMicros, long monotonicMillis, int networkType) {
        LongSparseArray usageOnUid = new LongSparseArray<>();

        try {
            // The summary covers time 0 up to now in milliseconds, so the counters are totals, not
            // increments. For example, 5_000_000 µs becomes 5_000 ms.
            NetworkStats stats = networkStatsManager.querySummary(networkType, null, 0, currentMicros / 1000);
            do {
                NetworkStats.Bucket statsBucket = new NetworkStats.Bucket();
                stats.getNextBucket(statsBucket);

                int uid = statsBucket.getUid();
                long counterPacketTx = statsBucket.getTxPackets();
                long counterPacketRx = statsBucket.getRxPackets();
                long counterBytesTx = statsBucket.getTxBytes();
                long counterBytesRx = statsBucket.getRxBytes();

                // The summary can return several buckets for one UID, for example one per state,
                // so these are merged into a single record.
                AppUsageTotal u = (AppUsageTotal)(usageOnUid.get(uid));

                if (u == null) {
                    String packageName;
                    String appName;

                    // Special UIDs get fixed names instead of a package lookup, and an empty app
                    // name.
                    if (!isSystemUid(uid)) {
                        packageName = getPackageNameForUid(uid);
                        appName = getAppLabel(packageName, uid);
                    } else {
                        packageName = getSystemUidName(uid);
                        appName = "";
                    }

                    u = new AppUsageTotal(
                            installationNumber, currentMicros, monotonicMillis,
                            appName, packageName,
                            counterBytesRx, counterPacketRx,
                            counterBytesTx, counterPacketTx,
                            getNetworkTypeName(networkType)
                    );

                    // The constructor does not take the UID, so it has to be set here.
                    u.uid = uid;
                    usageOnUid.put(uid, u);
                    // The same object is held in both the map and the list, so a later accumulate
                    // updates the reported entry.
                    usage.add(u);
                } else {
                    u.accumulate(counterBytesRx, counterPacketRx,
                            counterBytesTx, counterPacketTx);
                }

            } while (stats.hasNextBucket());
        }
        catch (RemoteException ex) {
            AppLog.error("AppUsageLogic", ex.toString());
        }
        catch (SecurityException ex) {
            AppLog.error("AppUsageLogic", ex.toString());
            // With the flag false, onSessionEnd stops reporting.
            usageAccessGranted = false;
        }

        return usage;
    }

    /**
     * Throttled by wall-clock time: 86_400 * 1000 = 86_400_000 ms. If the clock moves backwards
     * the delta goes negative, and reports stay skipped until it catches up.
     */
    private void reportTotalUsage() {
        long currentMicros = TimeUtils.syncedMicros();
        long currentMillis = currentMicros / 1000;

        long delta = currentMillis - lastReportedMillis;
        if (delta < 86400 * 1000) {
            return;
        }

        try {
            // The time is stored before collecting, so a failed or empty collection still waits a
            // full day. The stored value keeps the throttle across restarts.
            preferences.edit().putLong("totalUsageReportCreatedOn", currentMillis).apply();
        }
        catch (Exception ex) {
            AppLog.warn("AppUsageLogic", "Couldn't save total usage creation time");
        }
        // The in-memory value is updated even when saving it failed.
        lastReportedMillis = currentMillis;

        // Mobile entries come first, then Wi-Fi. A UID used on both appears twice, because each
        // call keeps its own per-UID map.
        List usage = new ArrayList<AppUsageTotal>();
        // Both calls share one timestamp pair, so all records of a report carry the same times.
        long monotonicMillis = TimeUtils.elapsedRealtimeMillis();
        collectUsage(usage, currentMicros, monotonicMillis, ConnectivityManager.TYPE_MOBILE);
        collectUsage(usage, currentMicros, monotonicMillis, ConnectivityManager.TYPE_WIFI);

        reportSink.sendAppUsageTotal(usage);
    }

    /**
     * Returns "" for null, empty or "unknown" package names, for UIDs 0, -5, -4 and -1, and for
     * packages that are no longer installed.
     */
    private String getAppLabel(String packageName, int uid)
    {
        if (packageName != null && !packageName.isEmpty() && !packageName.equals("unknown") && uid != 0 && uid != -5 && uid != -4 && uid != -1) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                return (String) packageManager.getApplicationLabel(info);
            } catch (PackageManager.NameNotFoundException ex) {
                AppLog.warn("AppUsageLogic", "Failed to get application name for package name " + packageName + ":\n" + ex.toString());
            }
        }

        return "";
    }

    /**
     * These strings go into the report's networkType field. Any other type is reported as
     * "unknown".
     */
    private String getNetworkTypeName(int networkType)
    {
        switch (networkType)
        {
            case ConnectivityManager.TYPE_MOBILE:
                return "cell";
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            default:
                return "unknown";
        }
    }

    /**
     * Returns the first package sharing the UID. It falls back to getNameForUid and then to
     * "unknown", and returns "" if the lookup throws.
     */
    private String getPackageNameForUid(int uid)
    {
        String[] packageNames;

        try {
            String uidName = packageManager.getNameForUid(uid);
            uidName = packageManager.getNameForUid(uid);
            packageNames = packageManager.getPackagesForUid(uid);

            if (packageNames == null || packageNames.length == 0) {
                AppLog.debug("AppUsageLogic", "No package name(s) found for UID " + uid);
                packageNames = new String[]{(uidName != null && !uidName.isEmpty()) ? uidName : "unknown"};
            }
        } catch (Exception ex) {
            AppLog.warn("AppUsageLogic", "Failed to get package name for uid " + uid + ":\n" + ex.toString());
            return "";
        }

        // Several packages can share one UID, and only the first is reported.
        return packageNames[0];
    }

    /**
     * Covers exactly the entries of systemUids. Any other UID gives "".
     */
    private String getSystemUidName(int uid) {
        switch (uid) {
            case 1000:
                return "system";
            case 1001:
                return "phone";
            case 1002:
                return "bluetooth";
            case 2000:
                return "shell";
            case 0:
                return "root";
            case -5:
                return "tethering";
            case -4:
                return "removed";
            case -1:
                return "all";
        }

        return "";
    }

    /**
     * Always false while queryAllPackages is false. Otherwise it reads the usage-stats app op for
     * this package, and only MODE_ALLOWED counts as granted.
     */
    private boolean checkUsageAccess() {
        if (!queryAllPackages) return false;

        ApplicationInfo info;

        try {
            info = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }

        // checkOpNoThrow reports a denial as a mode value instead of throwing.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                info.uid, info.packageName);

        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    private boolean isSystemUid(int uid)
    {
        for (int u : systemUids)
        {
            if (u == uid) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onSessionEnd(SessionReport data, boolean clean) {
        AppLog.debug("AppUsageLogic", "Session ended: " + data.sessionNumber + ", report: " + clean);
        // The clean flag is only logged. Reporting depends solely on the access flag and
        // Config.saveAppUsageData.
        if (usageAccessGranted && Config.saveAppUsageData) reportTotalUsage();
    }

    @Override
    public void onSessionStart(SessionReport data) {
        // Re-checked at each session start so that access granted later in settings is picked up.
        if (!usageAccessGranted) {
            usageAccessGranted = checkUsageAccess();
        }
    }
}
