/*
 * Wraps the "player" JSON member of a result entry as SportGamePlayerStatsData; the getter and
 * setter use the name playerStats for that same field.
 */
package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

public class SportGamePlayerResultData {
    @SerializedName("player")
    private SportGamePlayerStatsData mPlayer;

    public SportGamePlayerStatsData getPlayerStats() {
        return mPlayer;
    }

    public void setPlayerStats(SportGamePlayerStatsData playerStats) {
        this.mPlayer = playerStats;
    }
}
