/*
 * Holds one broadcast station entry from a game's eventBroadcastStations list, bound by Gson to
 * the callLetters and name keys.
 */
package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

public class SportGameEventBroadcastStationData {

    @SerializedName("callLetters")
    private String callLetters;

    @SerializedName("name")
    private String name;

    public String getCallLetters() {
        return callLetters;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike SportGameData, this class has setters, so instances can also be built or changed in
     * code.
     */
    public void setCallLetters(String callLetters) {
        this.callLetters = callLetters;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SportGameEventBroadcastStationData{" +
                "callLetters='" + callLetters + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
