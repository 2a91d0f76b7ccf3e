// Stand-in for the maker's scores domain library (app.core.domain, not served): a team's result in a game, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game;

import app.domain.core.model.sports.scores.game.SportGameTeamStatsModel;

/** A team's result in a game: its score, shootout score, outcome and the team. */
public class TeamResultModel {
    protected int score;
    protected int shootoutScore;
    protected int outcome;
    protected SportGameTeamStatsModel team;

    public int getScore() {
        return score;
    }

    public int getShootoutScore() {
        return shootoutScore;
    }

    /** 1 win, 2 loss, 3 tie, 4 shootout win, 5 shootout loss, -1 unknown. */
    public int getOutcome() {
        return outcome;
    }

    public SportGameTeamStatsModel getTeam() {
        return team;
    }
}
