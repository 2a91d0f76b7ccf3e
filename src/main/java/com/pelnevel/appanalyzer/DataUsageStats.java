/*
 * Parcelable holder of byte and packet counters for cellular and Wi-Fi traffic in each direction.
 * Parcels are read positionally, so the parcel constructor and writeToParcel must keep the same
 * field order; CREATOR is what Android uses to rebuild instances and arrays.
 */
package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class DataUsageStats implements Parcelable {

    public static final Parcelable.Creator<DataUsageStats> CREATOR = new Parcelable.Creator<DataUsageStats>() {

        @Override
        public DataUsageStats createFromParcel(Parcel source) {
            return new DataUsageStats(source);
        }

        @Override
        public DataUsageStats[] newArray(int size) {
            return new DataUsageStats[size];
        }
    };

    public long cellDlBytes;
    public long cellDlPackets;
    public long cellUlBytes;
    public long cellUlPackets;

    public long wifiDlBytes;
    public long wifiDlPackets;
    public long wifiUlBytes;
    public long wifiUlPackets;

    /**
     * Leaves every counter at 0.
     */
    public DataUsageStats () {
    }

    /**
     * Reads eight longs in write order, four cell fields then four wifi fields; a new field must
     * sit at the same position in both methods.
     */
    public DataUsageStats(Parcel in) {
        cellDlBytes = in.readLong();
        cellDlPackets = in.readLong();
        cellUlBytes = in.readLong();
        cellUlPackets = in.readLong();

        wifiDlBytes = in.readLong();
        wifiDlPackets = in.readLong();
        wifiUlBytes = in.readLong();
        wifiUlPackets = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cellDlBytes);
        dest.writeLong(cellDlPackets);
        dest.writeLong(cellUlBytes);
        dest.writeLong(cellUlPackets);

        dest.writeLong(wifiDlBytes);
        dest.writeLong(wifiDlPackets);
        dest.writeLong(wifiUlBytes);
        dest.writeLong(wifiUlPackets);
    }
}
