// Stand-in for the maker's scores domain library (app.core.domain, not served): a station that broadcasts a game, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game;

/** A station that broadcasts a game. */
public class EventBroadcastStationModel {
    private String callLetters;
    private String name;

    public String getCallLetters() {
        return callLetters;
    }

    public String getName() {
        return name;
    }

    /** Fills a new EventBroadcastStationModel; build() hands it out. */
    public static class Builder {
        private final EventBroadcastStationModel model = new EventBroadcastStationModel();

        public void setCallLetters(String callLetters) {
            model.callLetters = callLetters;
        }

        public void setName(String name) {
            model.name = name;
        }

        public EventBroadcastStationModel build() {
            return model;
        }
    }
}
