package ca.talveno.mobile.android.data.scores.entity.golf;

import com.google.gson.annotations.SerializedName;

/**
 * {@link com.google.gson.Gson} Object corresponding to a certain player's round stats in a Golf
 * sport game
 */
public class GolfGamePlayerRoundStatsData {

    /**
     * The player`s score for the round
     */
    @SerializedName("score")
    private int mScore;

    /**
     * The player`s tee time for the round
     */
    @SerializedName("teeTime")
    private String mTeeTimeString;

    /**
     * The round number
     */
    @SerializedName("round")
    private int mRound;

    /**
     * The hole the player started on
     */
    @SerializedName("startHole")
    private int mStartHole;

    /**
     * All int fields here read 0 when their key is absent, so a round or start hole of 0 may just
     * mean the value is missing.
     */
    public int getRound() {
        return mRound;
    }

    public int getScore() {
        return mScore;
    }

    public int getStartHole() {
        return mStartHole;
    }

    /**
     * The tee time stays the unparsed response string; no Date conversion happens in this class.
     */
    public String getTeeTimeString() {
        return mTeeTimeString;
    }
}
