/*
 * Provides package-wide static helpers: lazily opened SharedPreferences files, persisted counters,
 * flags and installation data kept in the traffic preferences, directory setup under the app's
 * files dir, Java serialization to and from files, and formatting of sizes, dates and IPv4
 * addresses. Accessors such as nextNumber, getResultsSent and getInstallationId dereference
 * trafficPrefs directly, so initTrafficPrefs or getTrafficPrefsOrInit has to run first.
 * Read-then-write steps on the traffic preferences, such as counter increments and value
 * migrations, are bracketed by prefsGuard.acquire and release.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

abstract class Util {
    /**
     * Each handle is opened once by its init method and then reused; the init methods skip the
     * lookup when it is already set.
     */
    private static SharedPreferences jobServicePrefs;
    private static SharedPreferences notificationPrefs;
    private static SharedPreferences radioInfoPrefs;
    private static SharedPreferences trafficPrefs;
    /**
     * Caches of values read from trafficPrefs; null and 0 mean not yet loaded, so they are looked
     * up again on the next call.
     */
    private static String cachedInstallationId;
    private static int cachedInstallationNumber;
    static String batchesDir;
    static String ticketsDir;
    static String errorReportsDir;
    static CountingLock prefsGuard = new CountingLock();

    /**
     * Mode 0 is Context.MODE_PRIVATE, the same for all four preference files.
     */
    protected static void initJobServicePrefs(Context context) {
        if (jobServicePrefs == null) {
            jobServicePrefs = context.getSharedPreferences("PelnevelJobServicePrefs", 0);
        }
    }

    protected static void initNotificationPrefs(Context context) {
        if (notificationPrefs == null) {
            notificationPrefs = context.getSharedPreferences("PelnevelNotificationPrefs", 0);
        }
    }

    protected static void initRadioInfoPrefs(Context context) {
        if (radioInfoPrefs == null) {
            radioInfoPrefs = context.getSharedPreferences("PelnevelRadioInfoPrefs", 0);
        }
    }

    protected static void initTrafficPrefs(Context context) {
        if (trafficPrefs == null) {
            trafficPrefs = context.getSharedPreferences("PelnevelTrafficMonitorPrefs", 0);
        }
    }

    static void initTicketsDir(Context context) {
        // mkdir creates only the last folder and its result is ignored, so the monitor root made
        // by initDirectories must already exist for this to succeed.
        ticketsDir = context.getFilesDir() + "/pelnevel_qoe_monitor/tickets/";
        new File(ticketsDir).mkdir();
    }

    /**
     * Reads the int as little-endian: 0x0100007F yields bytes 127, 0, 0, 1, that is 127.0.0.1.
     */
    static InetAddress intToInetAddress(int addr) {
        byte[]  addrBytes = {(byte)(0xff & addr), (byte)(0xff & (addr >> 8)),
                (byte)(0xff & (addr >> 16)), (byte)(0xff & (addr >> 24))};

        try {
            return InetAddress.getByAddress(addrBytes);
        } catch (UnknownHostException ex) {
            // getByAddress only throws for an array length other than 4 or 16, so this branch is
            // not expected with four bytes.
            throw new AssertionError();
        }
    }

    protected static boolean isAllowed() {
        return true;
    }

    /**
     * Returns the deserialized object, or null when opening, reading or class resolution fails;
     * failures are only logged.
     */
    static Object readObjectFromFile(String path) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            fis = new FileInputStream(path);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (Exception ex) {
            AppLog.warn("Util", ex.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    AppLog.warn("Util", ex.toString());
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ex) {
                    AppLog.warn("Util", ex.toString());
                }
            }
        }

        return obj;
    }

    /**
     * Cuts at the last '.', or when there is none at the last ':'; 'a.b.c' gives 'a.b', 'host:80'
     * gives 'host', and null or a string with neither character comes back unchanged.
     */
    protected static String trimAfterSeparator(String value) {
        if (value != null && value.lastIndexOf('.') != -1) {
            return value.substring(0, value.lastIndexOf('.'));
        }
        if (value == null || value.lastIndexOf(':') == -1) {
            return value;
        }
        return value.substring(0, value.lastIndexOf(':'));
    }

    /**
     * Concatenates lines without their line breaks and returns null after logging an IOException;
     * the stream is not closed here.
     */
    static String readStreamToString(InputStream stream) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException ioException) {
            AppLog.warn("Util", "Failed to read response: " + ioException.toString());
            return null;
        }
    }

    /**
     * StringBuilder.append turns null into the text 'null', so a null argument yields 'llun'.
     */
    static String reverseString(String value) {
        return new StringBuilder().append(value).reverse().toString();
    }

    /**
     * Returns true once writeObject finishes; errors while closing in finally are only logged and
     * do not change that result, while any earlier exception gives false.
     */
    static boolean writeObjectToFile(Object value, String path) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            fos = new FileOutputStream(path);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(value);
            return true;
        } catch (Exception ex) {
            AppLog.warn("Util", ex.toString());
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    AppLog.warn("Util", ex.toString());
                }
            }

            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                    AppLog.warn("Util", ex.toString());
                }
            }
        }
    }

    /**
     * apply writes asynchronously; radioInfoPrefs must have been opened by initRadioInfoPrefs or
     * getRadioInfoPrefs.
     */
    protected static void putRadioLong(String key, long value) {
        radioInfoPrefs.edit().putLong(key, value).apply();
    }

    /**
     * commit writes synchronously while prefsGuard is held; failures are swallowed and the guard
     * is released in every case.
     */
    protected static void saveResultsSendingFailed(long value) {
        try {
            prefsGuard.acquire();
            trafficPrefs.edit().putLong("resultsSendingFailed", value).commit();
        } catch (Exception ignored) {
        } finally {
            prefsGuard.release();
        }
    }

    protected static void saveResultsSent(long value) {
        try {
            prefsGuard.acquire();
            trafficPrefs.edit().putLong("resultsSent", value).commit();
        } catch (Exception ignored) {
        } finally {
            prefsGuard.release();
        }
    }

    /**
     * Returns true only outside local mode, while blacklisted, and when the last recorded check is
     * more than one day (86400000 ms) old; for example a check 25 hours ago qualifies.
     */
    protected static boolean shouldCheckBlacklist() {
        boolean allowCheck = false;

        if (Config.localMode) {
            AppLog.debug("Util", "Running in local mode, blacklist status won't be checked from backend");
            return allowCheck;
        }

        long now = TimeUtils.syncedMillis();
        // A missing timestamp defaults to now, making the difference 0, so a never-recorded check
        // yields false.
        long lastCheckTime = trafficPrefs.getLong("blacklistStatusCheckedOn", now);
        if (Config.isBlacklisted() && (now - lastCheckTime) > 86400000) {
            allowCheck = true;
        }
        return allowCheck;
    }

    /**
     * Builds the monitor folder tree under the files dir and sets the static batch and
     * error-report paths.
     */
    static void initDirectories(Context context) {
        errorReportsDir = context.getFilesDir() + "/pelnevel_qoe_monitor/error_reports/";
        batchesDir = context.getFilesDir() + "/pelnevel_qoe_monitor/batches/";
        File dataDir = new File(context.getFilesDir() + "/pelnevel_qoe_monitor/data/");
        File root = new File(context.getFilesDir() + "/pelnevel_qoe_monitor/");
        File reportsRoot = new File(context.getFilesDir() + "/reports/");
        File monitorReportsDir = new File(context.getFilesDir() + "/pelnevel_qoe_monitor/reports/");
        File errorReportsDir = new File(Util.errorReportsDir);
        File batchesDir = new File(Util.batchesDir);

        // mkdir makes one level at a time, so the root is created before its children and the
        // reports folder before the per-table folders below; folders that already exist are left
        // as they are.
        root.mkdir();
        dataDir.mkdir();
        reportsRoot.mkdir();
        monitorReportsDir.mkdir();
        errorReportsDir.mkdir();
        batchesDir.mkdir();
        for (String name : DataStore.tableNames) {
            File tableDir = new File(context.getFilesDir() + "/pelnevel_qoe_monitor/reports/" + name + "/");
            tableDir.mkdir();
        }
    }

    /**
     * Scales by powers of 1024 to pick the unit: 1536 gives log base 1024 of about 1.06, so one
     * group and '1.5Kb'; values at or below 0 give '0b'.
     */
    static String formatBytes(double bytes) {
        if (bytes <= 0) {
            return "0b";
        }

        String[] units = {"b", "Kb", "Mb", "Gb", "Tb"};
        int digitGroups = (int) Math.max(0, (Math.log10(bytes) / Math.log10(1024)));
        DecimalFormat format = new DecimalFormat("#,##0.#");
        Double result = bytes / Math.pow(1024, digitGroups);
        return format.format(result) + units[digitGroups];
    }

    /**
     * Returns how many slots report state 5, logged as SIM_STATE_READY; every slot's state name is
     * logged, and codes outside the switch log an empty name.
     */
    static int countReadySims(TelephonyManager telephony) {
        int simCount = telephony.getPhoneCount();
        int readyCount = 0;
        for (int slotIdx = 0; slotIdx < simCount; slotIdx++) {
            String stateStr = "";
            switch (telephony.getSimState(slotIdx)) {
                case 0:
                    stateStr = "SIM_STATE_UNKNOWN";
                    break;
                case 1:
                    stateStr = "SIM_STATE_ABSENT";
                    break;
                case 2:
                    stateStr = "SIM_STATE_PIN_REQUIRED";
                    break;
                case 3:
                    stateStr = "SIM_STATE_PUK_REQUIRED";
                    break;
                case 4:
                    stateStr = "SIM_STATE_NETWORK_LOCKED";
                    break;
                case 5:
                    stateStr = "SIM_STATE_READY";
                    readyCount++;
                    break;
                case 6:
                    stateStr = "SIM_STATE_NOT_READY";
                    break;
                case 7:
                    stateStr = "SIM_STATE_PERM_DISABLED";
                    break;
                case 8:
                    stateStr = "SIM_STATE_CARD_IO_ERROR";
                    break;
                case 9:
                    stateStr = "SIM_STATE_CARD_RESTRICTED";
                    break;
            }
            AppLog.debug("Util", "Slot " + slotIdx + " sim state: " + stateStr);
        }
        return readyCount;
    }

    /**
     * Returns null when the package lookup fails.
     */
    protected static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 for a non-positive elapsed value; otherwise 1000 bytes over 2000000 give 8000 / 2
     * = 4000.
     */
    protected static double calculateBitrate(long bytes, long elapsedNanos) {
        if (elapsedNanos <= 0) {
            return 0;
        }
        return (8 * bytes) / ((double) elapsedNanos / 1000000);
    }

    /**
     * Batches and host activities each draw from their own persisted counter through nextNumber.
     */
    static int nextBatchNumber() {
        return nextNumber("Batch");
    }

    /**
     * Returns null instead of throwing when the class is not found.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }

    static int nextHostActivityNumber() {
        return nextNumber("HostActivity");
    }

    /**
     * Once a non-null id is read it stays cached for the process.
     */
    protected static String getInstallationId() {
        if (cachedInstallationId == null) {
            cachedInstallationId = trafficPrefs.getString("installationId", null);
        }
        return cachedInstallationId;
    }

    /**
     * Migrates a value stored as a long into an int under the same key, then caches the int; a 0
     * result is not cached, so the lookup repeats on the next call.
     */
    protected static int getInstallationNumber() {
        if (cachedInstallationNumber == 0) {
            try {
                prefsGuard.acquire();
                // SharedPreferences.getLong throws ClassCastException once the key holds an int,
                // which the empty catch absorbs, so later calls skip the migration.
                long oldValue = trafficPrefs.getLong("installationNumber", 0);
                if (oldValue != 0) {
                    trafficPrefs.edit().remove("installationNumber").apply();
                    trafficPrefs.edit().putInt("installationNumber", (int) oldValue).apply();
                }
            } catch (Exception ignored) {
            } finally {
                prefsGuard.release();
            }
            cachedInstallationNumber = trafficPrefs.getInt("installationNumber", 0);
        }
        return cachedInstallationNumber;
    }

    /**
     * Opens and returns jobServicePrefs, not trafficPrefs.
     */
    protected static SharedPreferences getTrafficPrefs(Context context) {
        initJobServicePrefs(context);
        return jobServicePrefs;
    }

    protected static String getSdkInfo() {
        return Config.getLicenseKey();
    }

    /**
     * Increments the int stored under 'last' + type + 'Number' with -1 as the start, so the first
     * call returns 0; a stored 4 becomes 5, is committed and returned.
     */
    private static int nextNumber(String type) {
        String key = "last" + type + "Number";
        // This unguarded read supplies the result if acquiring the guard or committing throws; the
        // value is read again under the guard.
        int n = trafficPrefs.getInt(key, -1) + 1;
        try {
            prefsGuard.acquire();
            n = trafficPrefs.getInt(key, -1) + 1;
            trafficPrefs.edit().putInt(key, n).commit();
        } catch (Exception ignored) {
        } finally {
            prefsGuard.release();
        }
        return n;
    }

    protected static SharedPreferences getNotificationPrefs(Context context) {
        initNotificationPrefs(context);
        return notificationPrefs;
    }

    protected static SharedPreferences getRadioInfoPrefs(Context context) {
        initRadioInfoPrefs(context);
        return radioInfoPrefs;
    }

    protected static long getResultsSendingFailed() {
        return trafficPrefs.getLong("resultsSendingFailed", -1);
    }

    protected static long getResultsSent() {
        return trafficPrefs.getLong("resultsSent", -1);
    }

    /**
     * The action is the package name plus a fixed suffix, and extra travels under the 'action'
     * key.
     */
    protected static Intent buildActionIntent(String packageName, String extra) {
        String action = packageName + ".PelnevelSDK";
        Intent intent = new Intent(action);
        intent.putExtra("action", extra);
        return intent;
    }

    /**
     * Rewrites a long 'lastSessionNumber' as an int in one commit before nextNumber increments it;
     * once the value is an int, getLong throws ClassCastException, which is swallowed and skips
     * the rewrite.
     */
    static int nextSessionNumber() {
        try {
            prefsGuard.acquire();
            long oldValue = trafficPrefs.getLong("lastSessionNumber", -1);
            if (oldValue != -1) {
                SharedPreferences.Editor editor = trafficPrefs.edit();
                editor.remove("lastSessionNumber");
                editor.putInt("lastSessionNumber", (int) oldValue);
                editor.commit();
            }
        } catch (Exception ignored) {
        } finally {
            prefsGuard.release();
        }
        return nextNumber("Session");
    }

    protected static SharedPreferences getCachedTrafficPrefs() {
        return trafficPrefs;
    }

    /**
     * Unlike getCachedTrafficPrefs, this opens the file on first use.
     */
    protected static SharedPreferences getTrafficPrefsOrInit(Context context) {
        if (trafficPrefs == null) {
            initTrafficPrefs(context);
        }
        return trafficPrefs;
    }

    /**
     * Divides the argument by 1000 and formats the result, read as milliseconds, as a UTC
     * yyyy-MM-dd day.
     */
    static String formatDay(long nanos) {
        return formatDayUtc(nanos / 1000);
    }

    static String formatDayUtc(long millis) {
        Date date = new Date(millis);
        // SimpleDateFormat is not thread-safe, so each call builds its own instance.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * Same division by 1000, formatted as a full UTC timestamp with milliseconds and zone.
     */
    static String formatTimestamp(long nanos) {
        return formatDateTimeMillis(nanos / 1000);
    }

    static String formatDateTimeMillis(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * True only when both fine and coarse location permissions are granted.
     */
    static boolean hasLocationPermission(Context context) {
        boolean hasFine = context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarse = context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        return hasFine && hasCoarse;
    }
}
