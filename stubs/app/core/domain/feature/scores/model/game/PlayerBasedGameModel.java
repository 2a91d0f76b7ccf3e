// Stand-in for the maker's scores domain library (app.core.domain, not served): a game that ranks players (golf), as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game;

import java.util.List;

/** A game that ranks players (golf). */
public class PlayerBasedGameModel extends GameDetailsModel {
    private List<PlayerResultModel> playerResults;

    public List<PlayerResultModel> getPlayerResults() {
        return playerResults;
    }

    /** Fills a new PlayerBasedGameModel; build() hands it out. */
    public static class Builder extends GameDetailsModel.Builder {
        public Builder() {
            super(new PlayerBasedGameModel());
        }

        public void setPlayerResults(List<PlayerResultModel> playerResults) {
            ((PlayerBasedGameModel) model).playerResults = playerResults;
        }

        @Override
        public PlayerBasedGameModel build() {
            return ((PlayerBasedGameModel) model);
        }
    }
}
