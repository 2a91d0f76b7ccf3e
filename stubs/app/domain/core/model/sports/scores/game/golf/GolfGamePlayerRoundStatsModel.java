// Stand-in for the maker's scores domain library (app.domain.core, not served): a golfer's round, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game.golf;

import app.core.domain.feature.scores.model.game.golf.GolfRoundStatsModel;

/** A golfer's round. */
public class GolfGamePlayerRoundStatsModel extends GolfRoundStatsModel {
    /** Fills a new GolfGamePlayerRoundStatsModel; build() hands it out. */
    public static class Builder extends GolfRoundStatsModel.Builder {
        public Builder() {
            super(new GolfGamePlayerRoundStatsModel());
        }

        @Override
        public GolfGamePlayerRoundStatsModel build() {
            return ((GolfGamePlayerRoundStatsModel) model);
        }
    }
}
