package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

/**
 * {@link com.google.gson.Gson} Object corresponding to data in the sport game responses for a team
 * sport (eg: football, Hockey)
 */
public class SportTeamBasedGameData extends SportGameData {

    /**
     * The home team result
     */
    @SerializedName("homeEventResult")
    private SportGameTeamResultData mHomeTeamResult;

    /**
     * The away team result
     */
    @SerializedName("awayEventResult")
    private SportGameTeamResultData mAwayTeamResult;

    /**
     * Either result is null when its key is absent. SportGameMapper drops the whole game if either
     * result, or the team inside it, fails to map.
     */
    public SportGameTeamResultData getAwayTeamResult() {
        return mAwayTeamResult;
    }

    public SportGameTeamResultData getHomeTeamResult() {
        return mHomeTeamResult;
    }
}
