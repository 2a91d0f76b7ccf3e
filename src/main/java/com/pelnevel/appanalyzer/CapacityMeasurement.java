package com.pelnevel.appanalyzer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One capacity sample. It is appended to a file as a fixed 52-byte big-endian record and is also
 * Parcelable. writeFields, readFromDataInputStream, writeToParcel and the Parcel constructor must
 * all use the same field order.
 */
public class CapacityMeasurement implements Parcelable {
    public double lat = 0.0;
    public double lon = 0.0;
    public double acc = 0.0;
    public int bytes;
    public int duration;
    public int netType = 0;
    public long totalBytes = 0;
    public long timestamp = 0;

    /**
     * 13 * 4 = 52 bytes, that is 5 eight-byte fields (40) plus 3 four-byte ints (12). This must
     * change whenever a field changes, or readTimestampFromDataInputStream reads the wrong bytes.
     */
    public static final int recordSizeInBytes = 13 * 4;

    boolean saved = false;

    /**
     * Must mirror readFromDataInputStream exactly, since the file holds no field tags or lengths.
     */
    void writeFields(DataOutput data)
    {
        try {
            data.writeDouble(lat);
            data.writeDouble(lon);
            data.writeDouble(acc);
            data.writeInt(bytes);
            data.writeInt(duration);
            data.writeInt(netType);
            data.writeLong(totalBytes);
            data.writeLong(timestamp);
        }
        catch (Throwable t) {
            // An IOException passes up unchecked, and saveToDisk catches it as Exception and logs
            // it.
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves unchanged. The return type only
        // lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    public CapacityMeasurement(double latitude, double longitude, double accuracy, int bytes, int duration, int networkType, long totalBytes, long timestamp) {
        this.lat = latitude;
        this.lon = longitude;
        this.acc = accuracy;
        this.bytes = bytes;
        this.duration = duration;
        this.netType = networkType;
        this.totalBytes = totalBytes;
        this.timestamp = timestamp;
    }

    public CapacityMeasurement() {
    }

    /**
     * The timestamp is the last 8 bytes of a record, so this skips 52 - 8 = 44 bytes and leaves
     * the stream at the start of the next record.
     */
    public static long readTimestampFromDataInputStream(DataInput data) throws IOException {
        data.skipBytes(recordSizeInBytes - 8);
        return data.readLong();
    }

    public void readFromDataInputStream(DataInput data) throws IOException {
        lat = data.readDouble();
        lon = data.readDouble();
        acc = data.readDouble();
        bytes = data.readInt();
        duration = data.readInt();
        netType = data.readInt();
        totalBytes = data.readLong();
        timestamp = data.readLong();
    }

    /**
     * Writes at most once per instance and only when bytes > 0. Returns true only when the record
     * was written.
     */
    public boolean saveToDisk(Context context, String filename)
    {
        // latitude 8B
        // longitude 8B
        // accuracy 8B
        // number of bytes 4B
        // duration 4B
        // net type 4B
        // total bytes 8B
        // timestamp 8B
        // total: 5 * 8 + 3 * 4 = 52

        if (bytes > 0 && !saved) {
            try {
                // Append mode makes the file a growing sequence of 52-byte records.
                FileOutputStream outFile = context.openFileOutput(filename, Context.MODE_APPEND);
                try {
                    DataOutputStream data = new DataOutputStream(outFile);
                    writeFields(data);
                    data.flush();
                    data.close();
                } finally {
                    outFile.close();
                }
                // Set only after a successful write, so a failed call can be tried again.
                saved = true;
                return true;
            } catch (Exception ex) {
                AppLog.warn("CapacityMeasurement", ex.toString());
                ex.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "Latitude: " + lat + "\n"
                + "Longitude: " + lon + "\n"
                + "Location accuracy: " + acc + "\n"
                + "Bytes: " + bytes + "\n"
                + "Duration: " + duration + "\n"
                + "Net type: " + netType + "\n"
                + "Total bytes " + totalBytes + "\n"
                + "Timestamp: " + timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeDouble(acc);
        parcel.writeInt(bytes);
        parcel.writeInt(duration);
        parcel.writeInt(netType);
        parcel.writeLong(totalBytes);
        parcel.writeLong(timestamp);
    }

    public static final Parcelable.Creator<CapacityMeasurement> CREATOR = new Parcelable.Creator<CapacityMeasurement>() {
        @Override
        public CapacityMeasurement createFromParcel(Parcel parcel) {
            return new CapacityMeasurement(parcel);
        }

        @Override
        public CapacityMeasurement[] newArray(int i) {
            return new CapacityMeasurement[i];
        }
    };

    /**
     * Reads in writeToParcel order.
     */
    public CapacityMeasurement(Parcel p) {
        lat = p.readDouble();
        lon = p.readDouble();
        acc = p.readDouble();
        bytes = p.readInt();
        duration = p.readInt();
        netType = p.readInt();
        totalBytes = p.readLong();
        timestamp = p.readLong();
    }
}
