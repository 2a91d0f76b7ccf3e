package ca.talveno.mobile.android.data.scores.entity.golf;

import ca.talveno.mobile.android.data.scores.entity.SportPlayerBasedGameData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {@link com.google.gson.Gson} Object corresponding to data in the sport game for Golf
 */
public class GolfGameData extends SportPlayerBasedGameData<GolfGamePlayerResultData> {

    /**
     * The list of results per player
     */
    @SerializedName("playerEventStatsList")
    private List<GolfGamePlayerResultData> mPlayerResults;

    /**
     * Null when "playerEventStatsList" is absent. SportGameMapper treats null and empty the same
     * way and builds a game with no player results.
     */
    @Override
    public List<GolfGamePlayerResultData> getPlayerResults() {
        return mPlayerResults;
    }
}
