// Stand-in for the maker's scores domain library (app.domain.core, not served): the games of a schedule by league, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game;

import java.util.List;
import java.util.Map;

/** The games of a schedule by league. */
public class SportGameScheduleModel {
    private Map<String, List<GameDetailsModel>> leagueGameMap;

    public Map<String, List<GameDetailsModel>> getLeagueGameMap() {
        return leagueGameMap;
    }

    /** Fills a new SportGameScheduleModel; build() hands it out. */
    public static class Builder {
        private final SportGameScheduleModel model = new SportGameScheduleModel();

        public void setLeagueGameMap(Map<String, List<GameDetailsModel>> leagueGameMap) {
            model.leagueGameMap = leagueGameMap;
        }

        public SportGameScheduleModel build() {
            return model;
        }
    }
}
