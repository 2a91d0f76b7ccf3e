// Stand-in for the maker's scores domain library (app.core.domain, not served): a golfer's round, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game.golf;

import java.util.Date;

/** A golfer's round. */
public abstract class GolfRoundStatsModel {
    private int round;
    private int score;
    private int startHole;
    private Date teeTime;

    public int getRound() {
        return round;
    }

    public int getScore() {
        return score;
    }

    public int getStartHole() {
        return startHole;
    }

    public Date getTeeTime() {
        return teeTime;
    }

    /** Fills a GolfRoundStatsModel of a kind its subclass builder makes. */
    public abstract static class Builder {
        protected final GolfRoundStatsModel model;

        protected Builder(GolfRoundStatsModel model) {
            this.model = model;
        }

        public void setRound(int round) {
            ((GolfRoundStatsModel) model).round = round;
        }

        public void setScore(int score) {
            ((GolfRoundStatsModel) model).score = score;
        }

        public void setStartHole(int startHole) {
            ((GolfRoundStatsModel) model).startHole = startHole;
        }

        public void setTeeTime(Date teeTime) {
            ((GolfRoundStatsModel) model).teeTime = teeTime;
        }

        public GolfRoundStatsModel build() {
            return (GolfRoundStatsModel) model;
        }
    }
}
