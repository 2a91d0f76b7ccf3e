// Stand-in for the maker's scores domain library (app.core.domain, not served): a golfer's result in a tournament, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game.golf;

import java.util.List;
import app.core.domain.feature.scores.model.game.PlayerResultModel;
import app.domain.core.model.sports.scores.game.golf.GolfGamePlayerOverallStatsModel;

/** A golfer's result in a tournament. */
public class GolfPlayerResultModel extends PlayerResultModel {
    private GolfGamePlayerOverallStatsModel overallStats;
    private List<GolfRoundStatsModel> roundStats;

    public GolfGamePlayerOverallStatsModel getOverallStats() {
        return overallStats;
    }

    public List<GolfRoundStatsModel> getRoundStats() {
        return roundStats;
    }

    /** Fills a new GolfPlayerResultModel; build() hands it out. */
    public static class Builder extends PlayerResultModel.Builder {
        public Builder() {
            super(new GolfPlayerResultModel());
        }

        public void setOverallStats(GolfGamePlayerOverallStatsModel overallStats) {
            ((GolfPlayerResultModel) model).overallStats = overallStats;
        }

        public void setRoundStats(List<GolfRoundStatsModel> roundStats) {
            ((GolfPlayerResultModel) model).roundStats = roundStats;
        }

        @Override
        public GolfPlayerResultModel build() {
            return ((GolfPlayerResultModel) model);
        }
    }
}
