package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

/**
 * {@link com.google.gson.Gson} Object corresponding to data in the sport game responses for a 1v1
 * sport (eg: tennis)
 */
public abstract class SportOneOnOneGameData<T extends SportGamePlayerResultData> extends
        SportGameData {

    /**
     * Player 1 result
     */
    public abstract T getPlayerOneResult();

    /**
     * Player 2 result
     */
    public abstract T getPlayerTwoResult();

    /**
     * Name of the round in the tournament this Game belongs to
     */
    @SerializedName("roundName")
    private String mRoundName;

    /**
     * Round in the tournament this Game belongs to
     */
    @SerializedName("round")
    private int mRound;

    /**
     * Time status
     */
    @SerializedName("timeStatus")
    private String mTimeStatus;

    /**
     * Whether or not one of the two competitors withdrew from this Game
     */
    @SerializedName("withdraw")
    private boolean mWithdrawn;

    /**
     * Reason for the withdrawal, if {@link #mWithdrawn} is true
     */
    @SerializedName("reason")
    private String mReason;

    /**
     * Only meaningful when isWithdrawn() is true; otherwise it is normally null.
     */
    public String getReason() {
        return mReason;
    }

    /**
     * An absent "round" key reads as 0, while an absent "roundName" reads as null.
     */
    public int getRound() {
        return mRound;
    }

    public String getRoundName() {
        return mRoundName;
    }

    public String getTimeStatus() {
        return mTimeStatus;
    }

    /**
     * False both when no one withdrew and when the "withdraw" key is missing.
     */
    public boolean isWithdrawn() {
        return mWithdrawn;
    }
}
