// Stand-in for the maker's scores domain library (app.core.domain, not served): a tennis player's set, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game.tennis;

/** A tennis player's set. */
public abstract class TennisSetModel {
    private int playerId;
    private int result;
    private int setNumber;
    private int games;
    private int tieBreak;

    public int getPlayerId() {
        return playerId;
    }

    public int getResult() {
        return result;
    }

    public int getSetNumber() {
        return setNumber;
    }

    public int getGames() {
        return games;
    }

    public int getTieBreak() {
        return tieBreak;
    }

    /** Fills a TennisSetModel of a kind its subclass builder makes. */
    public abstract static class Builder {
        protected final TennisSetModel model;

        protected Builder(TennisSetModel model) {
            this.model = model;
        }

        public void setPlayerId(int playerId) {
            ((TennisSetModel) model).playerId = playerId;
        }

        public void setResult(int result) {
            ((TennisSetModel) model).result = result;
        }

        public void setSetNumber(int setNumber) {
            ((TennisSetModel) model).setNumber = setNumber;
        }

        public void setGames(int games) {
            ((TennisSetModel) model).games = games;
        }

        public void setTieBreak(int tieBreak) {
            ((TennisSetModel) model).tieBreak = tieBreak;
        }

        public TennisSetModel build() {
            return (TennisSetModel) model;
        }
    }
}
