// Stand-in for the maker's scores domain library (app.core.domain, not served): a game between two teams, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game;

/** A game between two teams. */
public class TeamBasedGameModel extends GameDetailsModel {
    private TeamResultModel awayTeamResult;
    private TeamResultModel homeTeamResult;

    public TeamResultModel getAwayTeamResult() {
        return awayTeamResult;
    }

    public TeamResultModel getHomeTeamResult() {
        return homeTeamResult;
    }

    /** Fills a new TeamBasedGameModel; build() hands it out. */
    public static class Builder extends GameDetailsModel.Builder {
        public Builder() {
            super(new TeamBasedGameModel());
        }

        public void setAwayTeamResult(TeamResultModel awayTeamResult) {
            ((TeamBasedGameModel) model).awayTeamResult = awayTeamResult;
        }

        public void setHomeTeamResult(TeamResultModel homeTeamResult) {
            ((TeamBasedGameModel) model).homeTeamResult = homeTeamResult;
        }

        @Override
        public TeamBasedGameModel build() {
            return ((TeamBasedGameModel) model);
        }
    }
}
