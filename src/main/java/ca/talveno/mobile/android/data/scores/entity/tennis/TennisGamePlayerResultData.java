package ca.talveno.mobile.android.data.scores.entity.tennis;

import ca.talveno.mobile.android.data.scores.entity.SportGamePlayerResultData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {@link com.google.gson.Gson} Object corresponding to a certain player's stats in a Tennis sport game
 * response
 */
public class TennisGamePlayerResultData extends SportGamePlayerResultData {

    /**
     * The player`s tournament seed
     */
    @SerializedName("seed")
    private Integer mSeed;

    /**
     * Whether or not this player has won the overall game
     */
    @SerializedName("hasWon")
    private boolean mHasWon;

    /**
     * Whether or not this player has the serve
     */
    @SerializedName("hasServe")
    private boolean mHasServe;

    /**
     * Each of the sets from this game
     */
    @SerializedName("sets")
    private List<TennisGamePlayerSetData> mSets;

    /**
     * Integer rather than int, so an absent "seed" stays null instead of reading as 0.
     */
    public Integer getSeed() {
        return mSeed;
    }

    public List<TennisGamePlayerSetData> getSets() {
        return mSets;
    }

    /**
     * Both flags read false when their keys are absent, the same as a real false.
     */
    public boolean hasServe() {
        return mHasServe;
    }

    public boolean hasWon() {
        return mHasWon;
    }
}
