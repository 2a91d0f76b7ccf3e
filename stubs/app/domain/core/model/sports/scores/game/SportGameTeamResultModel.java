// Stand-in for the maker's scores domain library (app.domain.core, not served): a team's result in a game, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game;

import app.core.domain.feature.scores.model.game.TeamResultModel;

/** A team's result in a game, the team given by its stats. */
public class SportGameTeamResultModel extends TeamResultModel {
    /** Fills a new SportGameTeamResultModel; build() hands it out. */
    public static class Builder {
        private final SportGameTeamResultModel model = new SportGameTeamResultModel();

        public void setScore(int score) {
            model.score = score;
        }

        public void setShootoutScore(int shootoutScore) {
            model.shootoutScore = shootoutScore;
        }

        public void setOutcome(int outcome) {
            model.outcome = outcome;
        }

        public void setTeamStats(SportGameTeamStatsModel teamStats) {
            model.team = teamStats;
        }

        public SportGameTeamResultModel build() {
            return model;
        }
    }
}
