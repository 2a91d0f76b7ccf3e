// Stand-in for the maker's scores domain library (sports.mobile.app.core.domain, not served): a golf course, as the app's
// data/scores mappers build it.
package sports.mobile.app.core.domain.scores.model.golf;

import app.core.domain.feature.scores.model.game.golf.GolfCourseModel;

/** The course a golf tournament is played on: club, par and length in yards. */
public class GolfCourse extends GolfCourseModel {
    public GolfCourse(String clubName, Integer par, Integer yards) {
        super(clubName, par, yards);
    }
}
