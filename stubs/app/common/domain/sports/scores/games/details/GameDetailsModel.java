// Stand-in for the maker's scores domain library (app.common.domain, not served): the format of a sport's games, as the app's
// data/scores mappers build it.
package app.common.domain.sports.scores.games.details;

/** The format of a sport's games, by its sport id: tennis (35) one on one, golf (38) and racing (42) ranking players, every other sport team against team. */
public final class GameDetailsModel {
    private static final int SPORT_ID_TENNIS = 35;
    private static final int SPORT_ID_GOLF = 38;
    private static final int SPORT_ID_RACING = 42;

    private GameDetailsModel() {
    }

    public static boolean isOneOnOneSport(int sportId) {
        return sportId == SPORT_ID_TENNIS;
    }

    public static boolean isPlayerBasedSport(int sportId) {
        return sportId == SPORT_ID_GOLF || sportId == SPORT_ID_RACING;
    }

    public static boolean isTeamBasedSport(int sportId) {
        return !isOneOnOneSport(sportId) && !isPlayerBasedSport(sportId);
    }
}
