// Stand-in for the maker's scores domain library (app.core.domain, not served): a tennis player's result in a match, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game.tennis;

import java.util.List;
import app.core.domain.feature.scores.model.game.PlayerResultModel;

/** A tennis player's result in a match. */
public class TennisPlayerResultModel extends PlayerResultModel {
    private boolean hasWon;
    private boolean hasServe;
    private List<TennisSetModel> sets;
    private Integer seed;

    public boolean hasWon() {
        return hasWon;
    }

    public boolean hasServe() {
        return hasServe;
    }

    public List<TennisSetModel> getSets() {
        return sets;
    }

    public Integer getSeed() {
        return seed;
    }

    /** Fills a new TennisPlayerResultModel; build() hands it out. */
    public static class Builder extends PlayerResultModel.Builder {
        public Builder() {
            super(new TennisPlayerResultModel());
        }

        public void setHasWon(boolean hasWon) {
            ((TennisPlayerResultModel) model).hasWon = hasWon;
        }

        public void setHasServe(boolean hasServe) {
            ((TennisPlayerResultModel) model).hasServe = hasServe;
        }

        public void setSets(List<TennisSetModel> sets) {
            ((TennisPlayerResultModel) model).sets = sets;
        }

        public void setSeed(Integer seed) {
            ((TennisPlayerResultModel) model).seed = seed;
        }

        @Override
        public TennisPlayerResultModel build() {
            return ((TennisPlayerResultModel) model);
        }
    }
}
