package ca.talveno.mobile.android.data.scores.entity.golf;

import com.google.gson.annotations.SerializedName;

/**
 * {@link com.google.gson.Gson} Object corresponding to a certain player's overall stats in a Golf
 * sport game
 */
public class GolfGamePlayerOverallStatsData {

    /**
     * Current score
     */
    @SerializedName("scoreCurrent")
    private String mCurrentScore;

    /**
     * The player's total score
     */
    @SerializedName("scoreTotal")
    private String mTotalScore;

    /**
     * The player`s total score display text
     */
    @SerializedName("scoreTotalDisplay")
    private String mScoreTotalDisplay;

    /**
     * The player`s total score display text in French
     */
    @SerializedName("scoreTotalDisplayFr")
    private String mScoreTotalDisplayFrench;

    /**
     * The player`s round
     */
    @SerializedName("round")
    private String mRound;

    /**
     * The player`s hole in the current round
     */
    @SerializedName("roundHole")
    private String mRoundHole;

    /**
     * The player`s place in the golf tournament
     */
    @SerializedName("place")
    private String mPlace;

    /**
     * The player`s place display text
     */
    @SerializedName("placeDisplay")
    private String mPlaceDisplay;

    /**
     * The player`s place display text in French
     */
    @SerializedName("placeDisplayFr")
    private String mPlaceDisplayFrench;

    /**
     * The player`s status
     */
    @SerializedName("status")
    private String mStatus;

    /**
     * Every stat here is kept as the raw string from the response, with no numeric parsing. A
     * missing key therefore reads as null, never as 0.
     */
    public String getCurrentScore() {
        return mCurrentScore;
    }

    public String getPlace() {
        return mPlace;
    }

    /**
     * The English and French display texts are separate response keys; neither is derived from the
     * other or from mPlace.
     */
    public String getPlaceDisplay() {
        return mPlaceDisplay;
    }

    public String getPlaceDisplayFrench() {
        return mPlaceDisplayFrench;
    }

    public String getRound() {
        return mRound;
    }

    public String getRoundHole() {
        return mRoundHole;
    }

    public String getScoreTotalDisplay() {
        return mScoreTotalDisplay;
    }

    public String getScoreTotalDisplayFrench() {
        return mScoreTotalDisplayFrench;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Comes from "scoreTotal", a different key from "scoreCurrent" behind getCurrentScore().
     */
    public String getTotalScore() {
        return mTotalScore;
    }
}
