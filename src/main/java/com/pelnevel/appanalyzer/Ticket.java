package com.pelnevel.appanalyzer;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's report of a problem, sent with the installation and the place it was made. The host
 * hands it to PelnevelSDK.sendTicket, which passes it to the service as a parcel.
 */
public class Ticket implements Parcelable {
    private long timestamp;
    private String installationId = "";
    private String ticketId = "";
    private boolean sent = false;
    private Location location;

    public Ticket() {
        timestamp = System.currentTimeMillis();
    }

    private Ticket(Parcel in) {
        timestamp = in.readLong();
        installationId = in.readString();
        ticketId = in.readString();
        sent = in.readInt() == 1;
        location = in.readParcelable(Location.class.getClassLoader(), Location.class);
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    void setInstallationId(String id) {
        installationId = id;
    }

    boolean hasLocation() {
        return location != null;
    }

    void setLocation(Location location) {
        this.location = location;
    }

    long getTimestamp() {
        return timestamp;
    }

    String getTicketId() {
        return ticketId;
    }

    void setTicketId(String id) {
        ticketId = id;
    }

    void setSent(boolean sent) {
        this.sent = sent;
    }

    JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            json.put("installation_id", installationId);
            if (!ticketId.isEmpty()) json.put("ticket_id", ticketId);
            if (location != null) {
                json.put("latitude", location.getLatitude());
                json.put("longitude", location.getLongitude());
                json.put("location_accuracy", location.getAccuracy());
            }
        } catch (JSONException e) {
            AppLog.warn("Ticket", e.toString());
        }
        return json;
    }

    String toJSONString() {
        return toJSONObject().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeString(installationId);
        dest.writeString(ticketId);
        dest.writeInt(sent ? 1 : 0);
        dest.writeParcelable(location, flags);
    }
}
