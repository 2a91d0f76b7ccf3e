// Stand-in for the maker's scores domain library (app.core.domain, not served): the course a golf tournament is played on, as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game.golf;

/** The course a golf tournament is played on. */
public class GolfCourseModel {
    private String clubName;
    private Integer par;
    private Integer yards;

    public GolfCourseModel(String clubName, Integer par, Integer yards) {
        this.clubName = clubName;
        this.par = par;
        this.yards = yards;
    }

    public String getClubName() {
        return clubName;
    }

    public Integer getPar() {
        return par;
    }

    public Integer getYards() {
        return yards;
    }

}
