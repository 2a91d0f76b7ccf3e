/*
 * Holds whether monitoring is on, when it last started and stopped, and an optional installation
 * id, and passes these across processes as a Parcelable. The start and stop setters change the
 * object and also persist the new time and flag to the traffic preferences while holding
 * Util.prefsGuard.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class MonitorStatus implements Parcelable {

    public static final Creator<MonitorStatus> CREATOR = new Creator<MonitorStatus>() {
	@Override
	public MonitorStatus createFromParcel(Parcel source) {
	    return new MonitorStatus(source);
	}

	@Override
	public MonitorStatus[] newArray(int size) {
	    return new MonitorStatus[size];
	}
    };

    /**
     * Not set by the public constructor; it stays null until setInstallationId, and a null is
     * written to and read back from the parcel as null.
     */
    private String installationId = null;

    private boolean monitoringEnabled;
    private long monitoringStarted;
    private long monitoringStopped;

    public MonitorStatus(boolean enabled, long started, long stopped) {
	this.monitoringEnabled = enabled;
	this.monitoringStarted = started;
	this.monitoringStopped = stopped;
    }

    private MonitorStatus(Parcel in) {
	this.monitoringEnabled = in.readInt() != 0;
	this.monitoringStarted = in.readLong();
	this.monitoringStopped = in.readLong();
	this.installationId = in.readString();
    }

    @Override
    public int describeContents() {
	return 0;
    }

    public String getInstallationId() {
	return installationId;
    }

    public long getMonitoringStarted() {
	return monitoringStarted;
    }

    public long getMonitoringStopped() {
	return monitoringStopped;
    }

    public boolean isMonitoringEnabled() {
	return monitoringEnabled;
    }

    public void setInstallationId(String id) {
	this.installationId = id;
    }

    /**
     * The fields change even if persisting fails, because any exception from the guard or the
     * preferences is swallowed. apply writes asynchronously, whereas the stop path below uses
     * commit and waits for the write.
     */
    public void setMonitoringStarted(long time, Context context) {
	monitoringStarted = time;
	monitoringEnabled = true;
	try {
	    Util.prefsGuard.acquire();
	    SharedPreferences.Editor e = Util.getTrafficPrefsOrInit(context).edit();
	    e.putLong("monitoringStarted", monitoringStarted);
	    e.putBoolean("monitoringEnabled", true);
	    e.apply();
	} catch (Exception ignore) {
	} finally {
	    Util.prefsGuard.release();
	}
    }

    public void setMonitoringStopped(long time, Context context) {
	monitoringStopped = time;
	monitoringEnabled = false;
	try {
	    Util.prefsGuard.acquire();
	    SharedPreferences.Editor e = Util.getTrafficPrefsOrInit(context).edit();
	    e.putLong("monitoringStopped", monitoringStopped);
	    e.putBoolean("monitoringEnabled", false);
	    e.commit();
	} catch (Exception ignore) {

	} finally {
	    Util.prefsGuard.release();
	}
    }
 
    @Override
    public String toString() {
	// installationId is not included in this text.
	return "Monitoring enabled: " + monitoringEnabled + ", Monitoring started: " + monitoringStarted + ", Monitoring stopped: "
		+ monitoringStopped;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	// The boolean goes out as 1 or 0, and the private constructor maps any non-zero int back to
	// true; field order must match that constructor.
	dest.writeInt(this.monitoringEnabled ? 1 : 0);
	dest.writeLong(this.monitoringStarted);
	dest.writeLong(this.monitoringStopped);
	dest.writeString(this.installationId);
    }
}
