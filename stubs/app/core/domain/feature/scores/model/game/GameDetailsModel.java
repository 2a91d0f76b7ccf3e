// Stand-in for the maker's scores domain library (app.core.domain, not served): a game's details: one kind a format (one on one, player based, team based), as the app's
// data/scores mappers build it.
package app.core.domain.feature.scores.model.game;

import java.util.Date;
import java.util.List;
import app.core.domain.feature.scores.model.game.golf.GolfCourseModel;

/** A game's details: one kind a format (one on one, player based, team based). */
public abstract class GameDetailsModel extends app.domain.core.model.sports.scores.game.GameDetailsModel {
    private String id;
    private long eventId;
    private int sportId;
    private long globalId;
    private String statusString;
    private Date dateGmt;
    private Date dateEastern;
    private Date endDate;
    private int statusId;
    private int season;
    private String seasonType;
    private String seoIdentifier;
    private int homeCompetitorId;
    private int awayCompetitorId;
    private String gameStatusString;
    private String gameStatusStringFrench;
    private String eventTitle;
    private String eventTitleFrench;
    private String seriesStatus;
    private String seriesStatusFrench;
    private List<EventBroadcastStationModel> eventBroadcastStations;
    private GolfCourseModel sportDetails;

    public String getId() {
        return id;
    }

    public long getEventId() {
        return eventId;
    }

    public int getSportId() {
        return sportId;
    }

    public long getGlobalId() {
        return globalId;
    }

    public String getStatusString() {
        return statusString;
    }

    public Date getDateGmt() {
        return dateGmt;
    }

    public Date getDateEastern() {
        return dateEastern;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getSeason() {
        return season;
    }

    public String getSeasonType() {
        return seasonType;
    }

    public String getSeoIdentifier() {
        return seoIdentifier;
    }

    public int getHomeCompetitorId() {
        return homeCompetitorId;
    }

    public int getAwayCompetitorId() {
        return awayCompetitorId;
    }

    public String getGameStatusString() {
        return gameStatusString;
    }

    public String getGameStatusStringFrench() {
        return gameStatusStringFrench;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventTitleFrench() {
        return eventTitleFrench;
    }

    public String getSeriesStatus() {
        return seriesStatus;
    }

    public String getSeriesStatusFrench() {
        return seriesStatusFrench;
    }

    public List<EventBroadcastStationModel> getEventBroadcastStations() {
        return eventBroadcastStations;
    }

    public GolfCourseModel getSportDetails() {
        return sportDetails;
    }

    /** Tennis (35) is played one on one. */
    public static boolean isOneOnOneSport(int sportId) {
        return app.common.domain.sports.scores.games.details.GameDetailsModel.isOneOnOneSport(sportId);
    }

    /** Golf (38) and racing (42) rank players. */
    public static boolean isPlayerBasedSport(int sportId) {
        return app.common.domain.sports.scores.games.details.GameDetailsModel.isPlayerBasedSport(sportId);
    }

    /** Fills a GameDetailsModel of a kind its subclass builder makes. */
    public abstract static class Builder {
        protected final GameDetailsModel model;

        protected Builder(GameDetailsModel model) {
            this.model = model;
        }

        public void setId(String id) {
            ((GameDetailsModel) model).id = id;
        }

        public void setEventId(long eventId) {
            ((GameDetailsModel) model).eventId = eventId;
        }

        public void setSportId(int sportId) {
            ((GameDetailsModel) model).sportId = sportId;
        }

        public void setGlobalId(long globalId) {
            ((GameDetailsModel) model).globalId = globalId;
        }

        public void setStatusString(String statusString) {
            ((GameDetailsModel) model).statusString = statusString;
        }

        public void setDateGmt(Date dateGmt) {
            ((GameDetailsModel) model).dateGmt = dateGmt;
        }

        public void setDateEastern(Date dateEastern) {
            ((GameDetailsModel) model).dateEastern = dateEastern;
        }

        public void setEndDate(Date endDate) {
            ((GameDetailsModel) model).endDate = endDate;
        }

        public void setStatusId(int statusId) {
            ((GameDetailsModel) model).statusId = statusId;
        }

        public void setSeason(int season) {
            ((GameDetailsModel) model).season = season;
        }

        public void setSeasonType(String seasonType) {
            ((GameDetailsModel) model).seasonType = seasonType;
        }

        public void setSeoIdentifier(String seoIdentifier) {
            ((GameDetailsModel) model).seoIdentifier = seoIdentifier;
        }

        public void setHomeCompetitorId(int homeCompetitorId) {
            ((GameDetailsModel) model).homeCompetitorId = homeCompetitorId;
        }

        public void setAwayCompetitorId(int awayCompetitorId) {
            ((GameDetailsModel) model).awayCompetitorId = awayCompetitorId;
        }

        public void setGameStatusString(String gameStatusString) {
            ((GameDetailsModel) model).gameStatusString = gameStatusString;
        }

        public void setGameStatusStringFrench(String gameStatusStringFrench) {
            ((GameDetailsModel) model).gameStatusStringFrench = gameStatusStringFrench;
        }

        public void setEventTitle(String eventTitle) {
            ((GameDetailsModel) model).eventTitle = eventTitle;
        }

        public void setEventTitleFrench(String eventTitleFrench) {
            ((GameDetailsModel) model).eventTitleFrench = eventTitleFrench;
        }

        public void setSeriesStatus(String seriesStatus) {
            ((GameDetailsModel) model).seriesStatus = seriesStatus;
        }

        public void setSeriesStatusFrench(String seriesStatusFrench) {
            ((GameDetailsModel) model).seriesStatusFrench = seriesStatusFrench;
        }

        public void setEventBroadcastStations(List<EventBroadcastStationModel> eventBroadcastStations) {
            ((GameDetailsModel) model).eventBroadcastStations = eventBroadcastStations;
        }

        public void setSportDetails(GolfCourseModel sportDetails) {
            ((GameDetailsModel) model).sportDetails = sportDetails;
        }

        public GameDetailsModel build() {
            return (GameDetailsModel) model;
        }
    }
}
