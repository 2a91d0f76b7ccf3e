/*
 * Holds one team's identity and grouping details as read by Gson from a game's "team stats" JSON
 * object. Gson fills each private field by reflection from the key named in its @SerializedName
 * annotation. The class has no setters and no constructor logic, so every value is exactly what
 * the JSON supplied, and the getters hand those values back unchanged. A key absent from the JSON
 * leaves its String field null and its int field 0, so callers cannot tell a missing ID from a
 * zero ID. English and French variants are stored as separate fields rather than chosen by locale
 * here.
 */
package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

/**
 * {@link com.google.gson.Gson} Object corresponding to data in the "team stats" field in a sport game
 */
public class SportGameTeamStatsData {

    /**
     * String ID
     */
    @SerializedName("id")
    private String mId;

    /**
     * Competitor ID as an int
     */
    @SerializedName("competitorId")
    private int mCompetitorId;

    /**
     * Team ID as an int
     */
    @SerializedName("teamId")
    private int mTeamId;

    /**
     * League ID
     */
    @SerializedName("leagueId")
    private int mLeagueId;

    /**
     * Team official name
     */
    @SerializedName("name")
    private String mName;

    /**
     * Short name
     */
    @SerializedName("shortName")
    private String mShortName;

    /**
     * SEO identifier
     */
    @SerializedName("seoIdentifier") private String mSEOIdentifier;

    /**
     * Club name in French
     */
    @SerializedName("clubFR") private String mClubFrench;

    /**
     * Team location
     */
    @SerializedName("location") private String mLocation;

    /**
     * Club name
     */
    @SerializedName("club") private String mClub;

    /**
     * Country
     */
    @SerializedName("country") private String mCountry;

    /**
     * Division name in English
     */
    @SerializedName("divisionName") private String mDivisionName;

    /**
     * Division name in French
     */
    @SerializedName("divisionNameFr") private String mDivisionNameFrench;

    /**
     * Conference name in English
     */
    @SerializedName("conferenceName") private String mConferenceName;

    /**
     * Conference name in French
     */
    @SerializedName("conferenceNameFr") private String mConferenceNameFrench;

    /**
     * Primary color as a hex string
     */
    @SerializedName("primaryColor") private String mPrimaryColorHex;

    /**
     * Returns the club name in whichever form the JSON provided; the French variant is kept apart
     * in getClubFrench, and neither falls back to the other when missing.
     */
    public String getClub() {
        return mClub;
    }

    public String getClubFrench() {
        return mClubFrench;
    }

    /**
     * Like the other int IDs here, yields 0 when the "competitorId" key was absent or null in the
     * JSON.
     */
    public int getCompetitorId() {
        return mCompetitorId;
    }

    public String getConferenceName() {
        return mConferenceName;
    }

    public String getConferenceNameFrench() {
        return mConferenceNameFrench;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDivisionName() {
        return mDivisionName;
    }

    public String getDivisionNameFrench() {
        return mDivisionNameFrench;
    }

    public String getId() {
        return mId;
    }

    public int getLeagueId() {
        return mLeagueId;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getName() {
        return mName;
    }

    /**
     * The colour is returned as the raw JSON text; no parsing or validation into a colour value
     * happens here, so callers must handle null or malformed text.
     */
    public String getPrimaryColorHex() {
        return mPrimaryColorHex;
    }

    public String getSEOIdentifier() {
        return mSEOIdentifier;
    }

    public String getShortName() {
        return mShortName;
    }

    public int getTeamId() {
        return mTeamId;
    }

    @Override
    public String toString() {
        // Builds a debug string listing every field; null Strings appear as the text null through
        // string concatenation, and the order of entries follows this method rather than the field
        // declarations.
        return "SportGameTeamStatsData{" +
                "mId='" + mId + '\'' +
                ", mCompetitorId=" + mCompetitorId +
                ", mTeamId=" + mTeamId +
                ", mLeagueId='" + mLeagueId + '\'' +
                ", mName='" + mName + '\'' +
                ", mClubFrench='" + mClubFrench + '\'' +
                ", mLocation='" + mLocation + '\'' +
                ", mClub='" + mClub + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mSEOIdentifier='" + mSEOIdentifier + '\'' +
                ", mShortName='" + mShortName + '\'' +
                ", mDivisionName='" + mDivisionName + '\'' +
                ", mDivisionNameFrench='" + mDivisionNameFrench + '\'' +
                ", mConferenceName='" + mConferenceName + '\'' +
                ", mConferenceNameFrench='" + mConferenceNameFrench + '\'' +
                ", mPrimaryColorHex='" + mPrimaryColorHex + '\'' +
                '}';
    }
}
