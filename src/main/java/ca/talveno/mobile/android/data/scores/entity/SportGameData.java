/*
 * Holds the fields shared by every game record as read by Gson, with each JSON key bound through
 * @SerializedName to a private field. With no setters, values arrive only through deserialization.
 * A plain new SportGameData(), the fallback RemoteGameDetailsRepository uses for failed fetches,
 * has null references and zero numbers throughout. Absent JSON keys likewise leave primitives at
 * 0, so a missing number and a real 0 look the same to callers.
 */
package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SportGameData {

    @SerializedName("id")
    private String id;

    @SerializedName("eventId")
    private long eventId;

    /**
     * This is the same key SportGameDataJsonDeserializer reads to choose the concrete record, so
     * both see the same number for a given JSON object.
     */
    @SerializedName("sportId")
    private int sportId;

    @SerializedName("globalId")
    private long globalId;

    /**
     * status and statusID are separate JSON members, one kept as text and one as an int; nothing
     * here derives one from the other.
     */
    @SerializedName("status")
    private String statusString;

    /**
     * All date members are stored as raw strings, and no parsing or time-zone conversion happens
     * in this class.
     */
    @SerializedName("date")
    private String dateString;

    @SerializedName("statusID")
    private int statusId;

    @SerializedName("season")
    private int season;

    @SerializedName("venue")
    private String venue;

    @SerializedName("seasonType")
    private String seasonType;

    @SerializedName("seoIdentifier")
    private String seoIdentifier;

    private int homeCompetitorId;

    private int awayCompetitorId;

    @SerializedName("association")
    private String association;

    @SerializedName("week")
    private String week;

    @SerializedName("dateET")
    private String dateEasternString;

    @SerializedName("dateGMT")
    private String dateGMTString;

    @SerializedName("gameStatus")
    private String gameStatusString;

    /**
     * The Fr-suffixed members are stored beside their default-language counterparts as independent
     * strings, and either may be null when its key is missing.
     */
    @SerializedName("gameStatusFr")
    private String gameStatusStringFrench;

    @SerializedName("eventTitle")
    private String eventTitle;

    @SerializedName("eventTitleFr")
    private String eventTitleFrench;

    @SerializedName("seriesStatus")
    private String seriesStatus;

    @SerializedName("seriesStatusFr")
    private String seriesStatusFrench;

    /**
     * This list is null, not empty, when the key is absent, and the getter hands out this same
     * list object.
     */
    @SerializedName("eventBroadcastStations")
    private List<SportGameEventBroadcastStationData> eventBroadcastStations;

    @SerializedName("eventSpecificData")
    private EventSpecificData eventSpecificData;

    @SerializedName("endDate")
    private String endDate;

    public String getAssociation() {
        return association;
    }

    public int getAwayCompetitorId() {
        return awayCompetitorId;
    }

    public String getDateEasternString() {
        return dateEasternString;
    }

    public String getDateGMTString() {
        return dateGMTString;
    }

    public String getDateString() {
        return dateString;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<SportGameEventBroadcastStationData> getEventBroadcastStations() {
        return eventBroadcastStations;
    }

    public long getEventId() {
        return eventId;
    }

    public EventSpecificData getEventSpecificData() {
        return eventSpecificData;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventTitleFrench() {
        return eventTitleFrench;
    }

    public String getGameStatusString() {
        return gameStatusString;
    }

    public String getGameStatusStringFrench() {
        return gameStatusStringFrench;
    }

    public long getGlobalId() {
        return globalId;
    }

    public int getHomeCompetitorId() {
        return homeCompetitorId;
    }

    public String getId() {
        return id;
    }

    public String getSEOIdentifier() {
        return seoIdentifier;
    }

    public int getSeason() {
        return season;
    }

    public String getSeasonType() {
        return seasonType;
    }

    public String getSeriesStatus() {
        return seriesStatus;
    }

    public String getSeriesStatusFrench() {
        return seriesStatusFrench;
    }

    /**
     * Returns 0 when the JSON lacked sportId, as with the fetch-failure fallback.
     */
    public int getSportId() {
        return sportId;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getVenue() {
        return venue;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Builds a debug string from the fields, delegating to the nested list's and object's own
     * toString.
     */
    @Override
    public String toString() {
        return "SportGameData{" +
                "id='" + id + '\'' +
                ", eventId=" + eventId +
                ", sportId=" + sportId +
                ", globalId=" + globalId +
                ", statusString='" + statusString + '\'' +
                ", dateString='" + dateString + '\'' +
                ", statusId=" + statusId +
                ", season=" + season +
                ", venue='" + venue + '\'' +
                ", seasonType='" + seasonType + '\'' +
                ", seoIdentifier='" + seoIdentifier + '\'' +
                ", homeCompetitorId=" + homeCompetitorId +
                ", awayCompetitorId=" + awayCompetitorId +
                ", association='" + association + '\'' +
                ", week='" + week + '\'' +
                ", dateEasternString='" + dateEasternString + '\'' +
                ", dateGMTString='" + dateGMTString + '\'' +
                ", gameStatusString='" + gameStatusString + '\'' +
                ", gameStatusStringFrench='" + gameStatusStringFrench + '\'' +
                ", eventTitle='" + eventTitle + '\'' +
                ", eventTitleFrench='" + eventTitleFrench + '\'' +
                ", seriesStatus='" + seriesStatus + '\'' +
                ", seriesStatusFrench='" + seriesStatusFrench + '\'' +
                ", eventBroadcastStations=" + eventBroadcastStations +
                ", eventSpecificData=" + eventSpecificData +
                '}';
    }
}
