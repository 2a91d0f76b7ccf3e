package ca.talveno.mobile.android.data.scores.entity.tennis;

import com.google.gson.annotations.SerializedName;

/**
 * {@link com.google.gson.Gson} Object corresponding to a certain player's set stats in a Tennis
 * sport game response
 */
public class TennisGamePlayerSetData {

    /**
     * Which set number this is associated with for this {@link TennisGamePlayerResultData}
     */
    @SerializedName("setNumber")
    private int mSetNumber;

    /**
     * Number of games in this set
     */
    @SerializedName("games")
    private int mGames;

    /**
     * Numeric player ID
     */
    @SerializedName("playerId")
    private int mPlayerId;

    /**
     * Result of this set
     */
    @SerializedName("result")
    private String mResult;

    /**
     * Tie break points for this set
     */
    @SerializedName("tieBreak")
    private String mTieBreak;

    /**
     * 0 when "games" is absent, the same value as a set with no games won.
     */
    public int getGames() {
        return mGames;
    }

    public int getPlayerId() {
        return mPlayerId;
    }

    public String getResult() {
        return mResult;
    }

    public int getSetNumber() {
        return mSetNumber;
    }

    /**
     * Kept as a string. It is null when the response has no "tieBreak" key for this set.
     */
    public String getTieBreak() {
        return mTieBreak;
    }
}
