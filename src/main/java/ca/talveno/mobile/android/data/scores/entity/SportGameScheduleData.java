package ca.talveno.mobile.android.data.scores.entity;

import java.util.List;
import java.util.Map;

/**
 * The game schedule data for a sport
 */
public class SportGameScheduleData {

    /**
     * The games within this schedule mapped via
     * league id --> List<SportGameData> represented in that league
     */
    private final Map<String, List<SportGameData>> mLeagueGameMap;

    /**
     * Keeps the given map as is, with no copy. Through the deserializer it is in JSON order and
     * holds no empty lists.
     */
    public SportGameScheduleData(Map<String, List<SportGameData>> leagueGameMap) {
        this.mLeagueGameMap = leagueGameMap;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by every holder.
     */
    public Map<String, List<SportGameData>> getLeagueGameMap() {
        return mLeagueGameMap;
    }
}
