// Stand-in for the maker's scores domain library (app.domain.core, not served): a tennis player's set, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game.tennis;

import app.core.domain.feature.scores.model.game.tennis.TennisSetModel;

/** A tennis player's set. */
public class TennisGamePlayerSetModel extends TennisSetModel {
    /** Fills a new TennisGamePlayerSetModel; build() hands it out. */
    public static class Builder extends TennisSetModel.Builder {
        public Builder() {
            super(new TennisGamePlayerSetModel());
        }

        @Override
        public TennisGamePlayerSetModel build() {
            return ((TennisGamePlayerSetModel) model);
        }
    }
}
