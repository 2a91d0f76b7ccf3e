// Stand-in for the maker's scores domain library (app.core.domain, not served): a game played one on one (tennis), as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game;

/** A game played one on one (tennis). */
public class OneOnOneGameModel extends GameDetailsModel {
    private PlayerResultModel playerOneResult;
    private PlayerResultModel playerTwoResult;
    private int round;
    private String roundName;
    private String timeStatus;
    private boolean withdrawn;
    private String reason;

    public PlayerResultModel getPlayerOneResult() {
        return playerOneResult;
    }

    public PlayerResultModel getPlayerTwoResult() {
        return playerTwoResult;
    }

    public int getRound() {
        return round;
    }

    public String getRoundName() {
        return roundName;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public boolean isWithdrawn() {
        return withdrawn;
    }

    public String getReason() {
        return reason;
    }

    /** Fills a new OneOnOneGameModel; build() hands it out. */
    public static class Builder extends GameDetailsModel.Builder {
        public Builder() {
            super(new OneOnOneGameModel());
        }

        public void setPlayerOneResult(PlayerResultModel playerOneResult) {
            ((OneOnOneGameModel) model).playerOneResult = playerOneResult;
        }

        public void setPlayerTwoResult(PlayerResultModel playerTwoResult) {
            ((OneOnOneGameModel) model).playerTwoResult = playerTwoResult;
        }

        public void setRound(int round) {
            ((OneOnOneGameModel) model).round = round;
        }

        public void setRoundName(String roundName) {
            ((OneOnOneGameModel) model).roundName = roundName;
        }

        public void setTimeStatus(String timeStatus) {
            ((OneOnOneGameModel) model).timeStatus = timeStatus;
        }

        public void setWithdrawn(boolean withdrawn) {
            ((OneOnOneGameModel) model).withdrawn = withdrawn;
        }

        public void setReason(String reason) {
            ((OneOnOneGameModel) model).reason = reason;
        }

        @Override
        public OneOnOneGameModel build() {
            return ((OneOnOneGameModel) model);
        }
    }
}
