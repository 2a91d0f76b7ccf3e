package ca.talveno.mobile.android.data.scores.entity.golf;

import ca.talveno.mobile.android.data.scores.entity.SportGamePlayerResultData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {@link com.google.gson.Gson} Object corresponding to a certain player's stats in a Golf sport game
 * response
 */
public class GolfGamePlayerResultData extends SportGamePlayerResultData {

    /**
     * The player`s overall stats
     */
    @SerializedName("stats")
    private GolfGamePlayerOverallStatsData mOverallStats;

    /**
     * The list of player`s round's stats
     */
    private List<GolfGamePlayerRoundStatsData> mRoundStats;

    public GolfGamePlayerOverallStatsData getOverallStats() {
        return mOverallStats;
    }

    public List<GolfGamePlayerRoundStatsData> getRoundStats() {
        return mRoundStats;
    }

    /**
     * Replaces whatever Gson deserialized into the field.
     */
    public void setOverallStats(GolfGamePlayerOverallStatsData mOverallStats) {
        this.mOverallStats = mOverallStats;
    }

    public void setRoundStats(List<GolfGamePlayerRoundStatsData> mRoundStats) {
        this.mRoundStats = mRoundStats;
    }
}
