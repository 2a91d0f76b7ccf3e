/*
 * Holds one side's result in a game as read by Gson: score, outcome text, shootout score and the
 * nested competitor record.
 */
package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

public class SportGameTeamResultData {

    @SerializedName("score")
    private int mScore;

    @SerializedName("outcome")
    private String mOutcomeString;

    /**
     * The "competitor" member is bound to the team stats type and is null when that key is absent.
     */
    @SerializedName("competitor")
    private SportGameTeamStatsData mTeamStats;

    /**
     * This is a primitive int, so an absent shootoutScore key reads as 0, the same as a real 0.
     */
    @SerializedName("shootoutScore")
    private int mShootoutScore;

    public String getOutcomeString() {
        return mOutcomeString;
    }

    public int getScore() {
        return mScore;
    }

    public int getShootoutScore() {
        return mShootoutScore;
    }

    public SportGameTeamStatsData getTeamStats() {
        return mTeamStats;
    }

    @Override
    public String toString() {
        return "SportGameTeamResultData{" +
                "mScore=" + mScore +
                ", mOutcomeString='" + mOutcomeString + '\'' +
                ", mTeamStats=" + mTeamStats +
                ", mShootoutScore=" + mShootoutScore +
                '}';
    }
}
