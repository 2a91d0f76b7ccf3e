/*
 * Keeps a stable numeric id for the device's hardware profile and reports the profile when it is
 * new or has changed. The constructor compares a fresh DeviceInfo with the copy saved in private
 * shared preferences. A match reuses the saved id. A first run or a mismatch assigns a new id,
 * saves the new profile and sends it through the Reporter. The id is kept in a static field so
 * other code can read it through getDeviceId.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceLogic {
    private DeviceInfo device;
    /**
     * Static, so it holds the id set by the most recently constructed DeviceLogic, and it is 0
     * before any construction.
     */
    private static int deviceId;
    private Reporter reporter;
    SharedPreferences preferences;

    DeviceLogic(final Context context, Reporter reporter) {
        AppLog.debug("DeviceLogic", "DeviceLogic created");
        this.reporter = reporter;
        preferences = context.getSharedPreferences("PelnevelTrafficMonitorDevicePrefs", Context.MODE_PRIVATE);
        // A pending report request from Config is read and then cleared, so it causes at most one
        // send, even when the profile is unchanged.
        boolean reportDevice = Config.isReportDevice();
        if (reportDevice) {
            Config.setReportDevice(false, context);
        }
        DeviceInfo deviceFromHardware = new DeviceInfo();
        DeviceInfo deviceFromSharedPreferences = loadDevice();
        if (deviceFromSharedPreferences != null) {
            AppLog.debug("DeviceLogic", "Equals: " + deviceFromHardware.isSameAs(deviceFromSharedPreferences));
            AppLog.debug("DeviceLogic", deviceFromHardware.toString());
            AppLog.debug("DeviceLogic", "From sp:\n" + deviceFromSharedPreferences.toString());
        } else {
            AppLog.debug("DeviceLogic", "deviceFromSharedPreferences is null");
        }

        if (deviceFromSharedPreferences == null || !deviceFromSharedPreferences.isSameAs(deviceFromHardware)) {
            // New ids continue from the saved one. For example, a saved id of 203 with changed
            // hardware gives 204. With nothing saved, the first id is 200.
            deviceId = deviceFromSharedPreferences != null ? deviceFromSharedPreferences.getDeviceId() + 1 : 200;
            deviceFromHardware.setDeviceId(deviceId);
            device = deviceFromHardware;
            // Saving before reporting means the next start compares against this profile, so the
            // id does not advance again for the same hardware.
            saveDevice(deviceFromHardware);
            reportDevice = true;
        } else {
            deviceId = deviceFromSharedPreferences.getDeviceId();
            device = deviceFromSharedPreferences;
        }
        if (reportDevice) {
            AppLog.debug("DeviceLogic", "Reporting device");
            reporter.sendDevice(device, true);
        }
    }

    /**
     * Returns null when nothing was saved yet. Keys missing from an older save fall back to -1 or
     * an empty string, except the radio version, which stays null because saving null removes it.
     */
    private DeviceInfo loadDevice() {
        // A timestamp of -1 marks that nothing was saved, because saveDevice always writes this
        // key.
        if (preferences.getLong("timestamp", -1) == -1)
            return null;
        DeviceInfo device = new DeviceInfo(
                preferences.getLong("timestamp", -1),
                preferences.getInt("device_id", -1),
                preferences.getString("vendor", ""),
                preferences.getString("model", ""),
                preferences.getInt("sdkVersionInt", -1),
                preferences.getString("osVersion", ""),
            preferences.getString("brand", ""),
            preferences.getString("language", ""),
            preferences.getString("firmwareVersion", ""),
            preferences.getString("bootloader", ""),
            preferences.getString("radioFirmwareVersion", null),
            preferences.getString("socManufacturer", ""),
            preferences.getString("socModel", "")
        );
        return device;
    }

    /**
     * Returns 0 until a DeviceLogic has been constructed.
     */
    static int getDeviceId() {
        return deviceId;
    }

    private void saveDevice(final DeviceInfo device) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("timestamp", device.getTimeStamp());
        editor.putInt("device_id", device.getDeviceId());
        editor.putString("vendor", device.getVendor());
        editor.putString("model", device.getModel());
        editor.putInt("sdkVersionInt", device.getAndroidSdkVersion());
        editor.putString("osVersion", device.getOsVersion());
        editor.putString("brand", device.getBrand());
        editor.putString("language", device.getLanguage());
        editor.putString("firmwareVersion", device.getFirmwareVersion());
        editor.putString("bootloader", device.getBootloader());
        editor.putString("radioFirmwareVersion", device.getRadioFirmwareVersion());
        editor.putString("socManufacturer", device.getSocManufacturer());
        editor.putString("socModel", device.getSocModel());
        // apply updates the in-memory preferences immediately and writes them to disk in the
        // background.
        editor.apply();
    }

    DeviceInfo getDevice() {
        return device;
    }

    /**
     * Sends the current profile again without comparing it to the saved one or changing the id.
     */
    void reportDevice() {
        reporter.sendDevice(device, true);
    }
}
