package com.pelnevel.appanalyzer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A per-network capacity summary keyed by mcc and mnc and timestamped with the synced clock.
 */
public class CellHistoryEntry implements Parcelable {
    public String mcc;
    public String mnc;

    public double dlBytes;
    public double dlDuration;
    public double dlCapacity;

    public double ulBytes;
    public double ulDuration;
    public double ulCapacity;

    public long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    public CellHistoryEntry(String mcc, String mnc, double dlBytes, double dlDuration, double dlCapacity, double ulBytes, double ulDuration, double ulCapacity) {
        // The timestamp is taken at construction, not passed in.
        this.timestamp = TimeUtils.syncedMillis();
        this.mcc = mcc;
        this.mnc = mnc;
        this.dlBytes = dlBytes;
        this.dlDuration = dlDuration;
        this.dlCapacity = dlCapacity;
        this.ulBytes = ulBytes;
        this.ulDuration = ulDuration;
        this.ulCapacity = ulCapacity;
    }

    @Override
    public String toString() {
        return "MCC: " + mcc + ", MNC: " + mnc + ", DL BYTES: " + dlBytes + ", DL DURATION: " + dlDuration + ", DL_CAPACITY: " + dlCapacity + ", UL BYTES: " + ulBytes + ", UL DURATION: " + ulDuration + ", UL CAPACITY: " + ulCapacity + ", TIME: " + timestamp;
    }

    /**
     * The order must match the Parcel constructor. writeString accepts null, so mcc and mnc may be
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mcc);
        parcel.writeString(mnc);
        parcel.writeDouble(dlBytes);
        parcel.writeDouble(dlDuration);
        parcel.writeDouble(dlCapacity);
        parcel.writeDouble(ulBytes);
        parcel.writeDouble(ulDuration);
        parcel.writeDouble(ulCapacity);
        parcel.writeLong(timestamp);
    }

    public static final Parcelable.Creator<CellHistoryEntry> CREATOR = new Parcelable.Creator<CellHistoryEntry>() {
        @Override
        public CellHistoryEntry createFromParcel(Parcel in) {
            return new CellHistoryEntry(in);
        }

        @Override
        public CellHistoryEntry[] newArray(int size) {
            return new CellHistoryEntry[size];
        }
    };

    /**
     * Restores the original timestamp instead of taking a new one, so a parcelled copy keeps its
     * creation time.
     */
    protected CellHistoryEntry(Parcel in) {
        mcc = in.readString();
        mnc = in.readString();
        dlBytes = in.readDouble();
        dlDuration = in.readDouble();
        dlCapacity = in.readDouble();
        ulBytes = in.readDouble();
        ulDuration = in.readDouble();
        ulCapacity = in.readDouble();
        timestamp = in.readLong();
    }


}
