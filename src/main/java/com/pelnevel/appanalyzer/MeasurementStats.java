/*
 * Carries one measurement summary between components as a Parcelable: a type, average upload and
 * download speeds with their sample counts, installation, session and radio counts, and byte and
 * packet counters for cellular and Wi-Fi traffic. The constructor sets the summary values, and the
 * two setters fill the traffic counters afterwards. writeToParcel and the Parcel constructor move
 * all sixteen values in one fixed order.
 */
package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasurementStats implements Parcelable {

    /**
     * Required by the Parcelable contract; createFromParcel hands the parcel to the protected
     * constructor, which reads it back in write order.
     */
    public static final Creator<MeasurementStats> CREATOR = new Creator<MeasurementStats>() {
	@Override
	public MeasurementStats createFromParcel(Parcel source) {
	    return new MeasurementStats(source);
	}

	@Override
	public MeasurementStats[] newArray(int size) {
	    return new MeasurementStats[size];
	}
    };

    /**
     * toString names 0 UNCONSTRAINED and 1 CONSTRAINED; any other value, such as 2, prints an
     * empty type.
     */
    private int measurementType;
    private double averageUlSpeed;
    private double averageDlSpeed;

    private int ulMeasurementCount;
    private int dlMeasurementCount;

    private int installationNumber;
    private int sessionCount;

    /**
     * These counters stay 0 until setCellDataUsage or setWifiDataUsage runs, since the main
     * constructor does not take them.
     */
    public long cellDlBytes;
    public long cellDlPackets;
    public long cellUlBytes;
    public long cellUlPackets;

    public long wifiDlBytes;
    public long wifiDlPackets;
    public long wifiUlBytes;
    public long wifiUlPackets;

    public int getRadioCount() {
        return radioCount;
    }


    public MeasurementStats(int type, double avgUlSpeed, double avgDlSpeed, int ulMeasCount, int dlMeasCount,
			    int installationNumber, int sessionCount, int radioCount) {
	this.measurementType = type; // measurement type
        this.averageUlSpeed = avgUlSpeed;// Average upload speed
        this.averageDlSpeed = avgDlSpeed; // Average download speed
	this.ulMeasurementCount = ulMeasCount; // Upload measurement count
	this.dlMeasurementCount = dlMeasCount; // Download measurement count
	this.installationNumber = installationNumber; // Installation number
	this.sessionCount = sessionCount; // Session number
	this.radioCount = radioCount;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: the type, the two speeds, then
     * five counts and identifiers ending with radioCount, then four cellular and four Wi-Fi longs.
     * Changing one side without the other shifts every later field.
     */
    protected MeasurementStats(Parcel in) {
	this.measurementType = in.readInt();
	this.averageUlSpeed = in.readDouble();
	this.averageDlSpeed = in.readDouble();

	this.ulMeasurementCount = in.readInt();
	this.dlMeasurementCount = in.readInt();

	this.installationNumber = in.readInt();
	this.sessionCount = in.readInt();
	this.radioCount = in.readInt();

	this.cellDlBytes = in.readLong();
	this.cellDlPackets = in.readLong();
	this.cellUlBytes = in.readLong();
	this.cellUlPackets = in.readLong();

	this.wifiDlBytes = in.readLong();
	this.wifiDlPackets = in.readLong();
	this.wifiUlBytes = in.readLong();
	this.wifiUlPackets = in.readLong();
    }

    @Override
    public int describeContents() {
	return 0;
    }

    public double getAverageDlSpeed() {
	return averageDlSpeed;
    }

    public double getAverageUlSpeed() {
	return averageUlSpeed;
    }

    public int getDlMeasurementCount() {
	return dlMeasurementCount;
    }

    public int getInstallationNumber() {
	return installationNumber;
    }

    public int getMeasurementType() {
	return measurementType;
    }

    public int getSessionCount() {
	return sessionCount;
    }
    /**
     * Set in both constructors like the other fields; its place among the declarations has no
     * effect on parcel order, which writeToParcel alone fixes.
     */
    private int radioCount;

    public int getUlMeasurementCount() {
	return ulMeasurementCount;
    }

    public void setCellDataUsage(long cellDlBytes, long cellDlPackets, long cellUlBytes, long cellUlPackets) {
	this.cellDlBytes = cellDlBytes;
	this.cellDlPackets = cellDlPackets;
	this.cellUlBytes = cellUlBytes;
	this.cellUlPackets = cellUlPackets;
    }

    public void setWifiDataUsage(long wifiDlBytes, long wifiDlPackets, long wifiUlBytes, long wifiUlPackets) {
	this.wifiDlBytes = wifiDlBytes;
	this.wifiDlPackets = wifiDlPackets;
	this.wifiUlBytes = wifiUlBytes;
	this.wifiUlPackets = wifiUlPackets;
    }

    @Override
    public String toString() {
	String type = "";
	if (this.measurementType == 0) {
	    type = "UNCONSTRAINED";
	} else if (this.measurementType == 1) {
	    type = "CONSTRAINED";
	}

	// Builds one name: value line per field, joined by newlines, with no newline after
	// wifiUlPackets.
	return "installationNumber: " + this.installationNumber + "\n" + "type: " + type + "\n" + "averageDlSpeed: " + this.averageDlSpeed + "\n"
		+ "dlMeasurementCount: " + this.dlMeasurementCount + "\n" + "averageUlSpeed: " + this.averageUlSpeed + "\n" + "ulMeasurementCount: "
		+ this.ulMeasurementCount + "\n" + "sessionCount: " + this.sessionCount + "\n"
				+ "radioCount: " + this.radioCount + "\n"
		+ "cellDlBytes: " + this.cellDlBytes + "\n" + "cellDlPackets: "
		+ this.cellDlPackets + "\n" + "cellUlBytes: " + this.cellUlBytes + "\n" + "cellUlPackets: "
		+ this.cellUlPackets + "\n" + "wifiDlBytes: " + this.wifiDlBytes + "\n" + "wifiDlPackets: "
		+ this.wifiDlPackets + "\n" + "wifiUlBytes: " + this.wifiUlBytes + "\n" + "wifiUlPackets: "
		+ this.wifiUlPackets;
    }

    /**
     * Writes sixteen values, with radioCount after sessionCount and before the eight traffic
     * counters, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeInt(this.measurementType);
	dest.writeDouble(this.averageUlSpeed);
	dest.writeDouble(this.averageDlSpeed);
	dest.writeInt(this.ulMeasurementCount);
	dest.writeInt(this.dlMeasurementCount);
	dest.writeInt(this.installationNumber);
	dest.writeInt(this.sessionCount);
	dest.writeInt(this.radioCount);
	dest.writeLong(this.cellDlBytes);
	dest.writeLong(this.cellDlPackets);
	dest.writeLong(this.cellUlBytes);
	dest.writeLong(this.cellUlPackets);
	dest.writeLong(this.wifiDlBytes);
	dest.writeLong(this.wifiDlPackets);
	dest.writeLong(this.wifiUlBytes);
	dest.writeLong(this.wifiUlPackets);
    }
}
