package ca.talveno.mobile.android.data.scores.entity.tennis;

import ca.talveno.mobile.android.data.scores.entity.SportOneOnOneGameData;

import com.google.gson.annotations.SerializedName;

/**
 * {@link com.google.gson.Gson} Object corresponding to data in the sport game for Tennis
 */
public class TennisGameData extends SportOneOnOneGameData<TennisGamePlayerResultData> {

    /**
     * Player 1 result
     */
    @SerializedName("player1Result")
    private TennisGamePlayerResultData mPlayerOneResult;

    /**
     * Player 2 result
     */
    @SerializedName("player2Result")
    private TennisGamePlayerResultData mPlayerTwoResult;

    /**
     * Null when "player1Result" is absent. SportGamePlayerResultMapper maps a null result to null,
     * and the game is still built with it.
     */
    @Override
    public TennisGamePlayerResultData getPlayerOneResult() {
        return mPlayerOneResult;
    }

    @Override
    public TennisGamePlayerResultData getPlayerTwoResult() {
        return mPlayerTwoResult;
    }
}
