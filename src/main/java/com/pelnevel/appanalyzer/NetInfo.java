/*
 * Keeps process-wide network state in static fields: operator and SIM MCC and MNC codes, wifi and
 * cellular connection flags, a network type, the last WifiInfo and the latest cell details.
 * Building an instance fetches the wifi and connectivity services and replaces any earlier
 * default-network callback with a NetworkStateCallback tied to this instance. It then runs
 * refresh(true) to set the flags at once. The TelephonyManager arrives separately through
 * setTelephonyManager, and until then the telephony-based getters return defaults such as "" or 0.
 * reset() unregisters the callback and restores the fields to their starting values.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.locks.ReentrantLock;

class NetInfo {
    /**
     * Raw operator code last accepted by setMccMnc. Comparing new input against it lets unchanged
     * input skip reparsing once both parts are set.
     */
    private static String mccMnc = "";
    private static int mccValue = -1;
    private static int mncValue = -1;
    static String mcc = "";
    static String mnc = "";
    static String simMcc = "";
    static String simMnc = "";
    static String nrState = "";
    private static String simMccMnc = "";
    private static int simMccValue = -1;
    private static int simMncValue = -1;
    private static TelephonyManager telephonyManager;
    private static WifiManager wifiManager;
    private static ConnectivityManager connectivityManager;
    private static WifiInfo wifiInfo;
    private static ConnectivityManager.NetworkCallback networkCallback;

    /**
     * These fields are volatile so that reads on other threads see the latest write. The writes in
     * refresh and setConnectionType happen under the instance lock, but the static setters write
     * without it.
     */
    static volatile boolean wifiConnected;
    static volatile boolean cellConnected;
    static volatile int networkType;

    static long cellInfoTime;
    static int areaCode = -1;
    static long cellId = -1;
    static long cellExtraId = -1;
    static int techType;
    /**
     * Integer.MAX_VALUE marks asu and arfcn as unknown, as -1 does for the area code and cell ids,
     * and reset restores these markers.
     */
    static int asu = Integer.MAX_VALUE;
    static int arfcn = Integer.MAX_VALUE;
    static String cellTag = "";
    static String cellTagExtra = "";

    private static long lastUpdateTime = 0;

    private boolean listening = false;
    /**
     * Each instance has its own lock although the fields it guards are static, so only calls on
     * the same instance are serialized.
     */
    private final ReentrantLock lock =  new ReentrantLock();

    NetInfo(Context context) {
        Context applicationContext = context.getApplicationContext();
        wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        // Unregistering first keeps at most one callback registered through the shared static slot
        // when a new instance is built.
        unregisterNetworkCallback();
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkCallback = new NetworkStateCallback(this);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
        refresh(true);
    }

    private static void unregisterNetworkCallback() {
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                AppLog.warn("NetInfo", e.toString());
            }
        }
        // The slot is cleared even when unregistering fails, and the failure is only logged.
        networkCallback = null;
    }

    static void setMccMnc(String mccMnc) {
        // Parsing runs only for non-null input that differs from the last string or that left the
        // MCC or MNC empty. The first three characters become the MCC and the rest the MNC:
        // "310260" gives "310" and "260", with values 310 and 260, and a non-numeric part parses
        // to -1. Input shorter than 3 characters clears both strings and sets both values to 0.
        if (mccMnc != null &&
                (!NetInfo.mccMnc.equals(mccMnc) || NetInfo.mcc.isEmpty() || NetInfo.mnc.isEmpty())) {
            NetInfo.mccMnc = mccMnc;

            if (NetInfo.mccMnc.length() >= 3) {
                NetInfo.mcc = NetInfo.mccMnc.substring(0, 3);
                NetInfo.mnc = NetInfo.mccMnc.substring(3);

                try {
                    NetInfo.mccValue = Integer.parseInt(NetInfo.mcc);
                } catch (Exception e) {
                    NetInfo.mccValue = -1;
                }
                try {
                    NetInfo.mncValue = Integer.parseInt(NetInfo.mnc);
                } catch (Exception e) {
                    NetInfo.mncValue = -1;
                }

            } else {
                NetInfo.mcc = "";
                NetInfo.mnc = "";
                NetInfo.mccValue = 0;
                NetInfo.mncValue = 0;
            }
        }
    }

    static boolean setSimMccMnc(String mccMnc) {
        // Splits the SIM codes the same way as setMccMnc, except that short input sets the values
        // to -1. Returns true when the input was processed, and false when it was null or
        // unchanged with both parts already set.
        if (mccMnc != null &&
                (!simMccMnc.equals(mccMnc) || simMcc.isEmpty() || simMnc.isEmpty())) {
            simMccMnc = mccMnc;

            if (simMccMnc.length() >= 3) {
                simMcc = simMccMnc.substring(0, 3);
                simMnc = simMccMnc.substring(3);

                try {
                    simMccValue = Integer.parseInt(simMcc);
                } catch (Exception e) {
                    simMccValue = -1;
                }

                try {
                    simMncValue = Integer.parseInt(simMnc);
                } catch (Exception e) {
                    simMncValue = -1;
                }

            } else {
                simMcc = "";
                simMnc = "";
                simMccValue = -1;
                simMncValue = -1;
            }
            return true;
        }
        return false;
    }

    String getMcc() {
        return mcc;
    }

    String getMnc() {
        return mnc;
    }

    boolean isListening() {
        return listening;
    }

    String getSimOperatorName() {
        if (telephonyManager != null){
            return telephonyManager.getSimOperatorName();
        } else {
            return "";
        }
    }

    String getSimMcc() {
        return simMcc;
    }

    String getSimMnc() {
        return simMnc;
    }

    boolean isCellConnected() {
        return cellConnected;
    }

    static void setTelephonyManager(TelephonyManager telephonyManager) {
        NetInfo.telephonyManager = telephonyManager;
    }

    void refresh(boolean timeout) {
        // A false argument makes the whole call do nothing.
        if (!timeout) {
            return;
        }

        // The flags come first from the wifi and mobile NetworkInfo entries. If that throws, both
        // flags are cleared and the type is set to unknown, which lets the fallback below run.
        this.lock.lock();
        NetworkInfo cellNet = null;
        NetworkInfo wifiNet = null;

        try {
            if (connectivityManager != null) {
                wifiNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                cellNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            }

            if (wifiNet != null) {
                wifiConnected = wifiNet.isConnectedOrConnecting();

            } else {
                wifiConnected = false;
            }
            if (cellNet != null) {
                cellConnected = cellNet.isConnectedOrConnecting();
            } else {
                cellConnected = false;
            }
        } catch (Exception e) {
            AppLog.warn("NetInfo", e.toString());
            wifiConnected = false;
            cellConnected = false;
            NetInfo.networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }

        // The fallback runs only when neither flag is set. A connected or connecting data state
        // marks the link as cellular, and any other state resets the network type to unknown. If
        // it is still not cellular, an active metered network counts as cellular, and failing
        // that, wifi merely being enabled counts as wifi connected. Otherwise both flags are
        // false.
        if (!wifiConnected && !cellConnected) {
            // try simpler method
            try {
                int netType = telephonyManager != null ? telephonyManager.getDataState()
                        : TelephonyManager.DATA_DISCONNECTED;

                if (netType == TelephonyManager.DATA_CONNECTED || netType == TelephonyManager.DATA_CONNECTING) {
                    cellConnected = true;
                } else {
                    NetInfo.networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                }

                if (!cellConnected && connectivityManager != null) {
                    if (connectivityManager.getActiveNetwork() != null
                            && connectivityManager.isActiveNetworkMetered()) {
                        cellConnected = true;
                    } else {
                        if (wifiManager != null && wifiManager.isWifiEnabled()) {
                            wifiConnected = true;
                        } else {
                            cellConnected = wifiConnected = false;
                        }
                    }
                }

            } catch (Exception e) {
                AppLog.warn("NetInfo", e.toString());
                NetInfo.networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }
        }
        // The cached WifiInfo is refreshed after the lock is released, so the wifi getters reflect
        // the latest connection info.
        this.lock.unlock();
        NetInfo.refreshWifiInfo();
        AppLog.debug("NetInfo", "Refreshed, cell connected: " + NetInfo.cellConnected + ", wifi connected: " + NetInfo.wifiConnected);
    }

    void startListening() {
        listening = true;
    }

    void stopListening() {
        listening = false;
    }


    static void refreshWifiInfo() {
        try {
            wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        } catch (Exception e) {
            AppLog.warn("NetInfo", e.toString());
            wifiInfo = null;
        }
    }

    void setConnectionType(int connectionType) {
        String type;
        this.lock.lock();
        // Maps -1 to wifi, 1 to cellular and any other value to neither, and leaves the network
        // type unchanged.
        switch (connectionType) {
            case -1:
                cellConnected = false;
                wifiConnected = true;
                type = "wifi";
                break;
            case 1:
                cellConnected = true;
                wifiConnected = false;
                type = "cell";
                break;
            default:
                cellConnected = wifiConnected = false;
                type = "unknown";
        }
        AppLog.debug("NetInfo", "Connection type: " + type);
        this.lock.unlock();
    }

    static String getBssid() {
        return wifiInfo != null ? wifiInfo.getBSSID() : null;
    }

    static int getPhoneCount() {
        // Returns 0 when there is no TelephonyManager, 1 for a single phone and 2 for any larger
        // count.
        if (NetInfo.telephonyManager != null) {
            int count = NetInfo.telephonyManager.getPhoneCount();
            if (count > 1) {
                return 2;
            }
            return 1;

        } else {
            return 0;
        }
    }

    static int getNetworkType() {
        // A stored value of -1 makes this ask the TelephonyManager live while cellular is
        // connected, and it returns 0 if that call throws. setCellInfoFull leaves a -1 in place.
        // Any other stored value, including NETWORK_TYPE_UNKNOWN (0) set by refresh and reset, is
        // returned directly.
        if (NetInfo.networkType == -1 && NetInfo.cellConnected) {
            if (NetInfo.telephonyManager != null) {
                try {
                    return NetInfo.telephonyManager.getNetworkType();
                } catch (Exception e) {
                    AppLog.warn("NetInfo", e.toString());
                    return 0;
                }
            }
        }
        return NetInfo.networkType;
    }

    static String getSsid() {
        return wifiInfo != null ? wifiInfo.getSSID() : null;
    }

    static int getWifiFrequency() {
        return wifiInfo != null ? wifiInfo.getFrequency() : Integer.MAX_VALUE;
    }

    static String getWifiBand() {
        int freq = getWifiFrequency();
        // The frequency is in MHz: 2437 yields "2.4" and 5180 yields "5". The Integer.MAX_VALUE
        // returned when there is no wifi info yields "".
        return freq >= 2400 && freq < 2500 ? "2.4" : freq >= 5000 && freq < 6000 ? "5" : "";
    }

    static int getLinkSpeed() {
        // Returns Integer.MAX_VALUE when no wifi info is cached, as getRssi does.
        return wifiInfo != null ? wifiInfo.getLinkSpeed() : Integer.MAX_VALUE;
    }

    static int getRssi() {
        return wifiInfo != null ? wifiInfo.getRssi() : Integer.MAX_VALUE;
    }

    static int getRoamingState() {
        if (NetInfo.telephonyManager != null) {
            // Returns 2 when roaming, 1 when not roaming and 0 when there is no TelephonyManager.
            return NetInfo.telephonyManager.isNetworkRoaming() ? 2 : 1;
        } else {
            return 0;
        }
    }

    static boolean isWifiConnected() {
        return wifiConnected;
    }

    static void reset() {
        // The cached wifiInfo is not cleared here, so the wifi getters keep returning its values
        // until refreshWifiInfo runs.
        unregisterNetworkCallback();
        telephonyManager = null;
        wifiManager = null;
        connectivityManager = null;
        mccMnc = "";
        mccValue = -1;
        mncValue = -1;
        simMccMnc = "";
        simMccValue = -1;
        simMncValue = -1;
        lastUpdateTime = 0;
        NetInfo.networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        wifiConnected = false;
        cellConnected = false;

        NetInfo.mcc = "";
        NetInfo.mnc = "";
        NetInfo.simMcc = "";
        NetInfo.simMnc = "";
        NetInfo.nrState = "";
        NetInfo.cellInfoTime = 0;
        NetInfo.areaCode = -1;
        NetInfo.cellId = -1;
        NetInfo.cellExtraId = -1;
        NetInfo.techType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        NetInfo.asu = Integer.MAX_VALUE;
        NetInfo.arfcn = Integer.MAX_VALUE;
        NetInfo.cellTag = "";
        NetInfo.cellTagExtra = "";
    }

    static void setCellInfo(int areaCode, long cellId, int techType, int arfcn, int asu, String cellTag, String cellTagExtra) {
        NetInfo.setCellInfoFull(areaCode, cellId, techType, arfcn, asu, cellTag, cellTagExtra, -1);
    }

    static void setCellInfoFull(int areaCode, long cellId, int techType, int arfcn, int asu, String cellTag, String cellTagExtra, long cellExtraId) {
        AppLog.debug("NetInfo", "Setting cell info: " + "areaCode:" + areaCode + ", cellId:" + cellId
                + ", techType:" + techType + ", arfcn:" + arfcn + ", asu:" + asu);
        // Each update is stamped with TimeUtils.syncedMicros(). A known techType is kept and also
        // copied into networkType unless networkType holds the -1 marker, and NETWORK_TYPE_UNKNOWN
        // leaves both as they were. For example, a networkType of 0 and a techType of 13 give a
        // networkType of 13.
        NetInfo.cellInfoTime = TimeUtils.syncedMicros();
        NetInfo.areaCode = areaCode;
        NetInfo.cellId = cellId;
        if (techType != TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            NetInfo.techType = techType;
            if (NetInfo.networkType > -1) {
                NetInfo.networkType = techType;
            }
        }
        NetInfo.arfcn = arfcn;
        NetInfo.asu = asu;
        NetInfo.cellTag = cellTag;
        NetInfo.cellTagExtra = cellTagExtra;
        NetInfo.cellExtraId = cellExtraId;
    }

    static void setNetworkType(int networkType) {
        AppLog.debug("NetInfo", "Radio Setting last network type: " + networkType);
        try {
            // With no TelephonyManager this call throws and the catch only logs it. A connected or
            // connecting data state sets the cellular flag only when neither flag was set. Either
            // way, the given type is stored afterwards.
            int netType = telephonyManager.getDataState();
            if (!wifiConnected && !cellConnected) {
                if (netType == TelephonyManager.DATA_CONNECTED || netType == TelephonyManager.DATA_CONNECTING){
                    cellConnected = true;
                }
            }
        } catch (Exception e) {
            AppLog.warn("NetInfo", e.toString());
        }

        NetInfo.networkType = networkType;
    }

    static void setLastUpdateTime(long lastUpdate) {
        lastUpdateTime = lastUpdate;
    }
}
