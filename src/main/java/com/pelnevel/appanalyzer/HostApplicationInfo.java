/*
 * Holds a snapshot of the host app: its installation number, version name, package name, SDK info
 * string, a fixed core SDK version, its app label and a timestamp. All of these are read once in
 * the constructor. The id starts at -1 and is set later through setHostApplicationId. isSameAs
 * compares two snapshots on a subset of the fields.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;

class HostApplicationInfo implements Serializable, Report {
    private final String TAG = "HostApplication";

    private int installationNumber;
    private String version;
    private String packageName;
    private String licenseKey;
    private String coreSdkVersion;
    private long timeStamp;
    private String name;
    private int hostApplicationId;

    public HostApplicationInfo(Context context) {
        // -1 marks an id that setHostApplicationId has not yet set.
        hostApplicationId = -1;
        installationNumber = Util.getInstallationNumber();
        version = Util.getAppVersionName(context);
        licenseKey = Util.getSdkInfo();
        packageName = context.getPackageName();
        coreSdkVersion = "2.7.0-b.1";
        // Synced milliseconds times 1000 gives the timestamp in microseconds.
        timeStamp = TimeUtils.syncedMillis()*1000L;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        name = packageManager.getApplicationLabel(applicationInfo).toString();
    }

    /**
     * Compares the installation number, version, package name, license key and core SDK version,
     * treating two nulls as equal. The timestamp, name, id and CSV fields are ignored. newInfo
     * must not be null. Because the constructor sets coreSdkVersion from a constant, two snapshots
     * built by it always match on that field.
     */
    public boolean isSameAs(HostApplicationInfo newInfo) {
        return
                installationNumber == newInfo.installationNumber
                && (version == null && newInfo.version == null || version != null && version.equals(newInfo.version))
                && (packageName == null && newInfo.packageName == null || packageName != null && packageName.equals(newInfo.packageName))
                && (licenseKey == null && newInfo.licenseKey == null || licenseKey != null && licenseKey.equals(newInfo.licenseKey))
                && (coreSdkVersion == null && newInfo.coreSdkVersion == null || coreSdkVersion != null && coreSdkVersion.equals(newInfo.coreSdkVersion));
    }

    public String getCoreSdkVersion() {
        return coreSdkVersion;
    }

    public int getHostApplicationId() {
        return hostApplicationId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        // Matches the host_application entry in DataStore.tableNames.
        return "host_application";
    }

    public String getVersion() {
        return version;
    }

    public void setHostApplicationId(int id) {
        this.hostApplicationId = id;
    }

    @Override
    public String toString() {
        return "HostApplication{" +
                "TAG='" + TAG + '\'' +
                ", installationNumber=" + installationNumber +
                ", version='" + version + '\'' +
                ", packageName='" + packageName + '\'' +
                ", licenseKey='" + licenseKey + '\'' +
                ", coreSdkVersion='" + coreSdkVersion + '\'' +
                ", timeStamp=" + timeStamp +
                ", name='" + name + '\'' +
                ", hostApplicationId=" + hostApplicationId +
                '}';
    }

    // Read by the CSV rows of CsvReportManager.
    int versionCode;
    String installerPackage;
    String buildType;
    int getVersionCode() {
        return versionCode;
    }
    String getInstallerPackage() {
        return installerPackage;
    }
    String getBuildType() {
        return buildType;
    }
}
