// Stand-in for the maker's scores domain library (app.domain.core, not served): a team of a game, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game;

/** A team of a game. */
public class SportGameTeamStatsModel {
    private String id;
    private int competitorId;
    private int teamId;
    private int leagueId;
    private String name;
    private String club;
    private String clubFrench;
    private String location;
    private String country;
    private String seoIdentifier;
    private String shortName;
    private String divisionName;
    private String divisionNameFrench;
    private String conferenceName;
    private String conferenceNameFrench;
    private String primaryColorHex;

    public String getId() {
        return id;
    }

    public int getCompetitorId() {
        return competitorId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getName() {
        return name;
    }

    public String getClub() {
        return club;
    }

    public String getClubFrench() {
        return clubFrench;
    }

    public String getLocation() {
        return location;
    }

    public String getCountry() {
        return country;
    }

    public String getSeoIdentifier() {
        return seoIdentifier;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getDivisionNameFrench() {
        return divisionNameFrench;
    }

    public String getConferenceName() {
        return conferenceName;
    }

    public String getConferenceNameFrench() {
        return conferenceNameFrench;
    }

    public String getPrimaryColorHex() {
        return primaryColorHex;
    }

    /** Fills a new SportGameTeamStatsModel; build() hands it out. */
    public static class Builder {
        private final SportGameTeamStatsModel model = new SportGameTeamStatsModel();

        public void setId(String id) {
            model.id = id;
        }

        public void setCompetitorId(int competitorId) {
            model.competitorId = competitorId;
        }

        public void setTeamId(int teamId) {
            model.teamId = teamId;
        }

        public void setLeagueId(int leagueId) {
            model.leagueId = leagueId;
        }

        public void setName(String name) {
            model.name = name;
        }

        public void setClub(String club) {
            model.club = club;
        }

        public void setClubFrench(String clubFrench) {
            model.clubFrench = clubFrench;
        }

        public void setLocation(String location) {
            model.location = location;
        }

        public void setCountry(String country) {
            model.country = country;
        }

        public void setSeoIdentifier(String seoIdentifier) {
            model.seoIdentifier = seoIdentifier;
        }

        public void setShortName(String shortName) {
            model.shortName = shortName;
        }

        public void setDivisionName(String divisionName) {
            model.divisionName = divisionName;
        }

        public void setDivisionNameFrench(String divisionNameFrench) {
            model.divisionNameFrench = divisionNameFrench;
        }

        public void setConferenceName(String conferenceName) {
            model.conferenceName = conferenceName;
        }

        public void setConferenceNameFrench(String conferenceNameFrench) {
            model.conferenceNameFrench = conferenceNameFrench;
        }

        public void setPrimaryColorHex(String primaryColorHex) {
            model.primaryColorHex = primaryColorHex;
        }

        public SportGameTeamStatsModel build() {
            return model;
        }
    }
}
