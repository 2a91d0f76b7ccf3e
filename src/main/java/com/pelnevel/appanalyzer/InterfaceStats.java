/*
 * Reports received and transmitted byte and packet counters, taking them from the source named by
 * the public mode field: cellular, this app's own UID, Wi-Fi, or all interfaces when the mode is
 * UNKNOWN. initialize() has to run first. It resolves hidden per-interface TrafficStats methods
 * through reflection below SDK 29, finds the Wi-Fi interface name, opens that interface's sysfs
 * counter files and chooses a cellular interface that is up. Wi-Fi counters then come from total
 * minus mobile on SDK 28 and later, otherwise from the hidden API, and otherwise from the sysfs
 * files. All state is static and shared by every caller.
 */
package com.pelnevel.appanalyzer;

import android.annotation.SuppressLint;
import android.net.TrafficStats;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;

public class InterfaceStats {

    /**
     * Selects which source the no-argument getters read; getModeString maps each value to a
     * lower-case label.
     */
    public enum Mode {WIFI, CELL, HOSTUID, UNKNOWN}

    /**
     * Kept open after initialize() so each Wi-Fi read only seeks and rereads; they stay null when
     * the sysfs directory was not confirmed, and readStatFile then yields -1.
     */
    private static RandomAccessFile rxBytesFile;
    private static RandomAccessFile txBytesFile;
    private static RandomAccessFile rxPacketsFile;
    private static RandomAccessFile txPacketsFile;
    /**
     * Directory of the Wi-Fi interface's sysfs statistics, set only after its rx_bytes file parsed
     * as a number.
     */
    private static String statsPath = null;
    private static String wifiInterfaceName;
    private static String cellularInterfaceName;
    /**
     * Captured once at class load and used by the HOSTUID branches.
     */
    private static final int ownUid = android.os.Process.myUid();
    /**
     * Public and mutable; UNKNOWN, the starting value, makes the getters fall back to device-wide
     * totals.
     */
    public static Mode mode = Mode.UNKNOWN;

    /**
     * True only when every hidden method resolved and answered a probe call; each initialize()
     * resets it to false, and it stays false on SDK 29 and later.
     */
    private static boolean hiddenApiAvailable = false;

    /**
     * Filled by resolveHiddenMethods(); the per-interface getters below invoke these directly, so
     * calling them needs that step to have filled the fields.
     */
    private static Method getMobileIfacesMethod;
    private static Method getRxBytesMethod;
    private static Method getTxBytesMethod;
    private static Method getRxPacketsMethod;
    private static Method getTxPacketsMethod;

    /**
     * All four mode-dispatching getters share this switch, so a new Mode value needs a case in
     * each of them or it lands in the totals branch.
     */
    public static long getRxBytes() {
        switch (mode) {
            case CELL:
                return InterfaceStats.getCellularRxBytes();
            case HOSTUID:
                return TrafficStats.getUidRxBytes(ownUid);
            case WIFI:
                return InterfaceStats.wifiRxBytes();
            case UNKNOWN:
            default:
                return InterfaceStats.totalRxBytes();
        }
    }

    public static long getRxPackets() {
        switch (mode) {
            case CELL:
                return InterfaceStats.getCellularRxPackets();
            case HOSTUID:
                return TrafficStats.getUidRxPackets(ownUid);
            case WIFI:
                return InterfaceStats.wifiRxPackets();
            case UNKNOWN:
            default:
                return InterfaceStats.totalRxPackets();
        }
    }

    public static long getTxBytes() {
        switch (mode) {
            case CELL:
                return InterfaceStats.getCellularTxBytes();
            case HOSTUID:
                return TrafficStats.getUidTxBytes(ownUid);
            case WIFI:
                return InterfaceStats.wifiTxBytes();
            case UNKNOWN:
            default:
                return InterfaceStats.totalTxBytes();
        }
    }

    public static long getTxPackets() {
        switch (mode) {
            case CELL:
                return InterfaceStats.getCellularTxPackets();
            case HOSTUID:
                return TrafficStats.getUidTxPackets(ownUid);
            case WIFI:
                return InterfaceStats.wifiTxPackets();
            case UNKNOWN:
            default:
                return InterfaceStats.totalTxPackets();
        }
    }

    /**
     * Reads one counter for a named interface through the reflected hidden method;
     * invokeStatMethod turns reflective failures into -1.
     */
    public static long getRxBytes(String iface) {
        return InterfaceStats.invokeStatMethod(InterfaceStats.getRxBytesMethod, iface);
    }

    public static long getRxPackets(String iface) {
        return InterfaceStats.invokeStatMethod(InterfaceStats.getRxPacketsMethod, iface);
    }

    public static long getTxBytes(String iface) {
        return InterfaceStats.invokeStatMethod(InterfaceStats.getTxBytesMethod, iface);
    }

    public static long getTxPackets(String iface) {
        return InterfaceStats.invokeStatMethod(InterfaceStats.getTxPacketsMethod, iface);
    }

    /**
     * Returns an empty array when the hidden API is unavailable or the call throws, which leaves
     * selectCellularInterface with nothing to choose.
     */
    private static String[] getCellularInterfaces() {
        String[] ifaces = new String[0];

        if (InterfaceStats.hiddenApiAvailable) {
            try {
                ifaces = (String[]) InterfaceStats.getMobileIfacesMethod.invoke(null);
            } catch (Exception ex) {
                AppLog.warn("InterfaceStats", "Couldn't get cellular interfaces: " + ex.toString());
            }
        }

        return ifaces;
    }

    /**
     * Returns -1 for a null file, a read error or text that isn't a long; an empty file makes
     * readLine return null, which parseLong rejects, so that also gives -1.
     */
    private static long readStatFile(RandomAccessFile dump) {
        long stat = -1;

        if (dump != null) {
            try {
                // The files stay open between calls, so without rewinding the next read would
                // start past the number already read.
                dump.seek(0L);
                stat = Long.parseLong(dump.readLine());
            } catch (IOException ex) {
                AppLog.warn("InterfaceStats", "Couldn't read file: " + ex.toString());
                stat = -1;
            } catch (NumberFormatException ex) {
                AppLog.warn("InterfaceStats", "Couldn't parse read value: " + ex.toString());
                stat = -1;
            }
        }

        return stat;
    }

    /**
     * Device-wide counters used by the UNKNOWN mode.
     */
    static long totalRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    static long totalRxPackets() {
        return TrafficStats.getTotalRxPackets();
    }

    static long totalTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    static long totalTxPackets() {
        return TrafficStats.getTotalTxPackets();
    }

    /**
     * On SDK 28 and later Wi-Fi is total minus mobile, so traffic on any other interface is
     * counted as well; for example, 900 total and 300 mobile bytes give 600. On SDK 28 this branch
     * wins even though the hidden API can also be resolved there.
     */
    static long wifiRxBytes() {
        if (Build.VERSION.SDK_INT >= 28) {
            long mobileRxBytes = TrafficStats.getMobileRxBytes();
            return TrafficStats.getTotalRxBytes() - mobileRxBytes;
        } else if (InterfaceStats.hiddenApiAvailable) {
            return InterfaceStats.getRxBytes(InterfaceStats.wifiInterfaceName);
        } else {
            return InterfaceStats.readStatFile(InterfaceStats.rxBytesFile);
        }
    }

    /**
     * Picks an interface lazily if none is chosen yet. A name can only be set when the hidden API
     * resolved, so the reflective per-interface call is reached only then, and otherwise the
     * public mobile totals are returned. The other three cellular getters work the same way.
     */
    public static long getCellularRxBytes() {
        if (InterfaceStats.cellularInterfaceName == null) {
            InterfaceStats.selectCellularInterface();
        }

        return InterfaceStats.cellularInterfaceName != null ? InterfaceStats.getRxBytes(InterfaceStats.cellularInterfaceName) : TrafficStats.getMobileRxBytes();
    }

    public static long getCellularRxPackets() {
        if (InterfaceStats.cellularInterfaceName == null) {
            InterfaceStats.selectCellularInterface();
        }

        return InterfaceStats.cellularInterfaceName != null ? InterfaceStats.getRxPackets(InterfaceStats.cellularInterfaceName) : TrafficStats.getMobileRxPackets();
    }

    public static long getCellularTxBytes() {
        if (InterfaceStats.cellularInterfaceName == null) {
            InterfaceStats.selectCellularInterface();
        }

        return InterfaceStats.cellularInterfaceName != null ? InterfaceStats.getTxBytes(InterfaceStats.cellularInterfaceName) : TrafficStats.getMobileTxBytes();
    }

    public static long getCellularTxPackets() {
        if (InterfaceStats.cellularInterfaceName == null) {
            InterfaceStats.selectCellularInterface();
        }

        return InterfaceStats.cellularInterfaceName != null ? InterfaceStats.getTxPackets(InterfaceStats.cellularInterfaceName) : TrafficStats.getMobileTxPackets();
    }

    /**
     * Labels for reporting; WIFI maps to "wlan", not "wifi".
     */
    public static String getModeString(Mode mode) {
        switch (mode) {
            case CELL:
                return "cell";
            case WIFI:
                return "wlan";
            case HOSTUID:
                return "hostuid";
            case UNKNOWN:
            default:
                return "unknown";
        }
    }

    /**
     * From SDK 29 the name is fixed as wlan0 with no lookup. Below that the method reads the
     * wifi.interface system property by reflection on SystemProperties, and if that throws it runs
     * getprop and takes the first output line. wlan0 remains the result only when both paths fail
     * before assigning a value.
     */
    @SuppressLint("PrivateApi")
    public static String getWifiInterfaceName() {
        if (android.os.Build.VERSION.SDK_INT >= 29)
            return "wlan0";

        String interfaceName = "wlan0";

        try {
            Class<?> systemProperties = Class
                    .forName("android.os.SystemProperties");

            Method get = systemProperties.getDeclaredMethod("get",
                    String.class);
            get.setAccessible(true);

            interfaceName = (String) get.invoke(null,
                    "wifi.interface");
        } catch (Exception ex) {
            // Fall back to reading the property through the getprop binary
            BufferedReader reader = null;
            Process wifiInterfaceShell = null;
            try {
                wifiInterfaceShell = Runtime.getRuntime().exec(new String[]{"/system/bin/getprop", "wifi.interface"});
                reader = new BufferedReader(new InputStreamReader(wifiInterfaceShell
                        .getInputStream()));
                // readLine gives null when getprop prints nothing, and initialize() then skips the
                // sysfs probe.
                interfaceName = reader.readLine();
                reader.close();
            } catch (Exception ex1) {
                AppLog.warn("InterfaceStats", "Failed to execute /system/bin/getprop: " + ex1.toString());
            } finally {
                // Closes the reader again and destroys the process even when exec or reading
                // failed; closing a reader that is already closed has no effect.
                if (reader != null)
                    try {
                        reader.close();
                    } catch (Exception ex2) {
                        AppLog.warn("InterfaceStats", ex2.toString());
                    }
                if (wifiInterfaceShell != null)
                    wifiInterfaceShell.destroy();
            }
        }

        return interfaceName;
    }

    static long wifiRxPackets() {
        if (Build.VERSION.SDK_INT >= 28) {
            long mobileRxPackets = TrafficStats.getMobileRxPackets();
            return TrafficStats.getTotalRxPackets() - mobileRxPackets;
        } else if (InterfaceStats.hiddenApiAvailable) {
            return InterfaceStats.getRxPackets(InterfaceStats.wifiInterfaceName);
        } else {
            return InterfaceStats.readStatFile(InterfaceStats.rxPacketsFile);
        }
    }

    static long wifiTxBytes() {
        if (Build.VERSION.SDK_INT >= 28) {
            long mobileTxBytes = TrafficStats.getMobileTxBytes();
            return TrafficStats.getTotalTxBytes() - mobileTxBytes;
        } else if (InterfaceStats.hiddenApiAvailable) {
            return InterfaceStats.getTxBytes(InterfaceStats.wifiInterfaceName);
        } else {
            return InterfaceStats.readStatFile(InterfaceStats.txBytesFile);
        }
    }

    /**
     * Must run before any getter that relies on the hidden API, the sysfs files or the cellular
     * interface. Hidden methods are resolved first because selectCellularInterface, called last,
     * needs getMobileIfaces to list mobile interfaces.
     */
    public static void initialize() {
        InterfaceStats.hiddenApiAvailable = false;

        if (Build.VERSION.SDK_INT < 29) {
            InterfaceStats.hiddenApiAvailable = InterfaceStats.resolveHiddenMethods();
        }

        InterfaceStats.wifiInterfaceName = InterfaceStats.getWifiInterfaceName();

        try {
            if (InterfaceStats.wifiInterfaceName != null) {
                // Opening rx_bytes and parsing one value checks that the interface exposes
                // readable sysfs counters before the path is kept; a missing file throws here and
                // lands in the catch.
                RandomAccessFile testFile = new RandomAccessFile("/sys/class/net/" + InterfaceStats.wifiInterfaceName + "/statistics/rx_bytes", "r");

                long testStat = InterfaceStats.readStatFile(testFile);
                testFile.close();

                if (testStat >= 0) {
                    InterfaceStats.statsPath = "/sys/class/net/" + InterfaceStats.wifiInterfaceName + "/statistics/";
                }
            }

            // All four counter files are opened together; if any open throws, the catch clears
            // statsPath.
            if (InterfaceStats.statsPath != null) {
                InterfaceStats.rxBytesFile = new RandomAccessFile(InterfaceStats.statsPath + "rx_bytes", "r");
                InterfaceStats.txBytesFile = new RandomAccessFile(InterfaceStats.statsPath + "tx_bytes", "r");
                InterfaceStats.rxPacketsFile = new RandomAccessFile(InterfaceStats.statsPath + "rx_packets", "r");
                InterfaceStats.txPacketsFile = new RandomAccessFile(InterfaceStats.statsPath + "tx_packets", "r");
            }
        } catch (IOException ex) {
            AppLog.debug("InterfaceStats", "WiFi stat file(s) couldn't be opened: " + ex.toString());
            InterfaceStats.statsPath = null;
        }

        // Runs last so that the hidden getMobileIfaces method is already resolved.
        InterfaceStats.selectCellularInterface();
    }

    static long wifiTxPackets() {
        if (Build.VERSION.SDK_INT >= 28) {
            long mobileTxPackets = TrafficStats.getMobileTxPackets();
            return TrafficStats.getTotalTxPackets() - mobileTxPackets;
        } else if (InterfaceStats.hiddenApiAvailable) {
            return InterfaceStats.getTxPackets(InterfaceStats.wifiInterfaceName);
        } else {
            return InterfaceStats.readStatFile(InterfaceStats.txPacketsFile);
        }
    }

    // Looks up the hidden per-interface TrafficStats methods and checks that they respond
    private static boolean resolveHiddenMethods() {
        // A missing method or a failing probe leaves this false, so callers fall back to public
        // counters or sysfs.
        boolean available = false;

        try {
            InterfaceStats.getMobileIfacesMethod = TrafficStats.class.getDeclaredMethod("getMobileIfaces", (Class<?>[]) null);
            InterfaceStats.getMobileIfacesMethod.setAccessible(true);

            Class<?>[] paramTypes = {String.class};

            InterfaceStats.getRxBytesMethod = TrafficStats.class.getDeclaredMethod("getRxBytes", paramTypes);
            InterfaceStats.getRxBytesMethod.setAccessible(true);
            InterfaceStats.getTxBytesMethod = TrafficStats.class.getDeclaredMethod("getTxBytes", paramTypes);
            InterfaceStats.getTxBytesMethod.setAccessible(true);
            InterfaceStats.getRxPacketsMethod = TrafficStats.class.getDeclaredMethod("getRxPackets", paramTypes);
            InterfaceStats.getRxPacketsMethod.setAccessible(true);
            InterfaceStats.getTxPacketsMethod = TrafficStats.class.getDeclaredMethod("getTxPackets", paramTypes);
            InterfaceStats.getTxPacketsMethod.setAccessible(true);

            // Calls each method once, passing an empty interface name to the per-interface ones;
            // all five results must be non-null before the API counts as available.
            if (InterfaceStats.getRxBytesMethod.invoke(null, "") != null && InterfaceStats.getRxPacketsMethod.invoke(null, "") != null && InterfaceStats.getTxBytesMethod.invoke(null, "") != null && InterfaceStats.getTxPacketsMethod.invoke(null, "") != null && InterfaceStats.getMobileIfacesMethod.invoke(null) != null) {
                available = true;
            }
        } catch (IllegalAccessException ex) {
            AppLog.warn("InterfaceStats", ex.toString());
        } catch (InvocationTargetException ex) {
            AppLog.warn("InterfaceStats", ex.toString());
        } catch (NoSuchMethodException ex) {
            AppLog.warn("InterfaceStats", ex.toString());
        }

        return available;
    }

    /**
     * Returns -1 when the reflective call fails, the same failure value readStatFile uses, so
     * callers check for one value.
     */
    private static long invokeStatMethod(Method method, String iface) {
        long result = -1;

        try {
            result = (Long) method.invoke(null, iface);
        } catch (IllegalAccessException ex) {
            AppLog.warn("InterfaceStats", ex.toString());
        } catch (InvocationTargetException ex) {
            AppLog.warn("InterfaceStats", ex.toString());
        }

        return result;
    }

    /**
     * Keeps the first listed interface that NetworkInterface reports as existing and up. If none
     * is up, an earlier choice stays as it was, and a null name stays null so the cellular getters
     * try again on their next call.
     */
    static void selectCellularInterface() {
        for (String iface : InterfaceStats.getCellularInterfaces()) {
            try {
                NetworkInterface ni = NetworkInterface.getByName(iface);

                if (ni != null && ni.isUp()) {
                    InterfaceStats.cellularInterfaceName = iface;
                    break;
                }
            } catch (SocketException ex) {
                AppLog.warn("InterfaceStats", "Couldn't get interface by name: " + ex.toString());
            }
        }
    }
}
