// Stand-in for the maker's scores domain library (app.core.domain, not served): a player's result in a game, one kind a sport, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game;

import app.domain.core.model.sports.scores.game.SportGamePlayerStatsModel;

/** A player's result in a game, one kind a sport. */
public abstract class PlayerResultModel {
    private SportGamePlayerStatsModel stats;

    public SportGamePlayerStatsModel getStats() {
        return stats;
    }

    /** Fills a PlayerResultModel of a kind its subclass builder makes. */
    public abstract static class Builder {
        protected final PlayerResultModel model;

        protected Builder(PlayerResultModel model) {
            this.model = model;
        }

        public void setStats(SportGamePlayerStatsModel stats) {
            ((PlayerResultModel) model).stats = stats;
        }

        public PlayerResultModel build() {
            return (PlayerResultModel) model;
        }
    }
}
