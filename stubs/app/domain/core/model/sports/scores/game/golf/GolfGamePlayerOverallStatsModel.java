// Stand-in for the maker's scores domain library (app.domain.core, not served): a golfer's standing in a tournament, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game.golf;

/** A golfer's standing in a tournament. */
public class GolfGamePlayerOverallStatsModel {
    private String currentScore;
    private String place;
    private String placeDisplay;
    private String placeDisplayFrench;
    private String round;
    private String roundHole;
    private String status;
    private String totalScore;
    private String scoreTotalDisplay;
    private String scoreTotalDisplayFrench;

    public String getCurrentScore() {
        return currentScore;
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceDisplay() {
        return placeDisplay;
    }

    public String getPlaceDisplayFrench() {
        return placeDisplayFrench;
    }

    public String getRound() {
        return round;
    }

    public String getRoundHole() {
        return roundHole;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getScoreTotalDisplay() {
        return scoreTotalDisplay;
    }

    public String getScoreTotalDisplayFrench() {
        return scoreTotalDisplayFrench;
    }

    /** Fills a new GolfGamePlayerOverallStatsModel; build() hands it out. */
    public static class Builder {
        private final GolfGamePlayerOverallStatsModel model = new GolfGamePlayerOverallStatsModel();

        public void setCurrentScore(String currentScore) {
            model.currentScore = currentScore;
        }

        public void setPlace(String place) {
            model.place = place;
        }

        public void setPlaceDisplay(String placeDisplay) {
            model.placeDisplay = placeDisplay;
        }

        public void setPlaceDisplayFrench(String placeDisplayFrench) {
            model.placeDisplayFrench = placeDisplayFrench;
        }

        public void setRound(String round) {
            model.round = round;
        }

        public void setRoundHole(String roundHole) {
            model.roundHole = roundHole;
        }

        public void setStatus(String status) {
            model.status = status;
        }

        public void setTotalScore(String totalScore) {
            model.totalScore = totalScore;
        }

        public void setScoreTotalDisplay(String scoreTotalDisplay) {
            model.scoreTotalDisplay = scoreTotalDisplay;
        }

        public void setScoreTotalDisplayFrench(String scoreTotalDisplayFrench) {
            model.scoreTotalDisplayFrench = scoreTotalDisplayFrench;
        }

        public GolfGamePlayerOverallStatsModel build() {
            return model;
        }
    }
}
