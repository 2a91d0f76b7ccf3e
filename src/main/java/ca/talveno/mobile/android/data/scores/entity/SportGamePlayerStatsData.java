/*
 * Holds one player's profile as read by Gson from a "player" JSON object, such as the one
 * GolfGamePlayerResultDataJsonDeserializer passes to the context. Every field is private, carries
 * an m prefix and is bound to its JSON key by @SerializedName. The class has only getters, so
 * deserialization is the only way values get in. Missing keys leave strings null, numbers 0 and
 * the roster flag false.
 */
package ca.talveno.mobile.android.data.scores.entity;

import com.google.gson.annotations.SerializedName;

public class SportGamePlayerStatsData {

    @SerializedName("id")
    private String mId;

    /**
     * Identifiers come in two forms: id is a string, while playerId and globalId are longs. They
     * are separate JSON members, and nothing here links them.
     */
    @SerializedName("playerId")
    private long mPlayerId;

    @SerializedName("sportId")
    private int mSportId;

    /**
     * teamId and competitorId are ints while lastCompetitorId is a long; a JSON value above
     * Integer.MAX_VALUE in these int fields makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("teamId")
    private int mTeamId;

    @SerializedName("competitorId")
    private int mCompetitorId;

    @SerializedName("playerCodeId")
    private int mPlayerCodeId;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("broadcastName")
    private String mBroadcastName;

    @SerializedName("position")
    private String mPosition;

    /**
     * The height and weight values must be whole numbers; a fractional value such as 72.5 fails
     * int parsing rather than being rounded.
     */
    @SerializedName("height")
    private int mHeightInInches;

    @SerializedName("weight")
    private int mWeightInPounds;

    /**
     * This value is kept as text, so a value like "07" keeps its leading zero.
     */
    @SerializedName("number")
    private String mNumber;

    /**
     * Birth place, city, state and country are four independent strings, and nothing here combines
     * them or checks them against each other.
     */
    @SerializedName("birthPlace")
    private String mBirthPlace;

    @SerializedName("birthCity")
    private String mBirthCity;

    @SerializedName("birthState")
    private String mBirthState;

    @SerializedName("birthCountry")
    private String mBirthCountry;

    @SerializedName("iso")
    private String mISO;

    @SerializedName("birthDate")
    private String mBirthDate;

    /**
     * Status members are raw strings with no enum mapping, so callers must compare the text
     * themselves.
     */
    @SerializedName("injuryStatus")
    private String mInjuryStatus;

    @SerializedName("playerStatus")
    private String mPlayerStatus;

    @SerializedName("postSeasonStatus")
    private String mPostSeasonStatus;

    @SerializedName("handedness")
    private String mHandedness;

    @SerializedName("batHandedness")
    private String mBatHandedness;

    /**
     * These three flags are strings, not booleans, unlike on40manRoster.
     */
    @SerializedName("suspended")
    private String mSuspended;

    @SerializedName("restricted")
    private String mRestricted;

    @SerializedName("bereavement")
    private String mBereavement;

    @SerializedName("globalId")
    private long mGlobalId;

    @SerializedName("seoIdentifier")
    private String mSEOIdentifier;

    @SerializedName("lastCompetitorId")
    private long mLastCompetitorId;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("association")
    private String mAssociation;

    @SerializedName("country")
    private String mCountry;

    /**
     * This is a primitive boolean, so an absent key reads as false and cannot be told apart from
     * an explicit false.
     */
    @SerializedName("on40manRoster")
    private boolean mPartOfFortyManRoster;

    public String getAssociation() {
        return mAssociation;
    }

    public String getBatHandedness() {
        return mBatHandedness;
    }

    public String getBereavement() {
        return mBereavement;
    }

    public String getBirthCity() {
        return mBirthCity;
    }

    public String getBirthCountry() {
        return mBirthCountry;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public String getBirthPlace() {
        return mBirthPlace;
    }

    public String getBirthState() {
        return mBirthState;
    }

    public String getBroadcastName() {
        return mBroadcastName;
    }

    public int getCompetitorId() {
        return mCompetitorId;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getGender() {
        return mGender;
    }

    public long getGlobalId() {
        return mGlobalId;
    }

    public String getHandedness() {
        return mHandedness;
    }

    /**
     * Returns the raw int from the "height" key, or 0 when that key was absent.
     */
    public int getHeightInInches() {
        return mHeightInInches;
    }

    public String getISO() {
        return mISO;
    }

    public String getId() {
        return mId;
    }

    public String getInjuryStatus() {
        return mInjuryStatus;
    }

    public long getLastCompetitorId() {
        return mLastCompetitorId;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getNumber() {
        return mNumber;
    }

    public int getPlayerCodeId() {
        return mPlayerCodeId;
    }

    public long getPlayerId() {
        return mPlayerId;
    }

    public String getPlayerStatus() {
        return mPlayerStatus;
    }

    public String getPosition() {
        return mPosition;
    }

    public String getPostSeasonStatus() {
        return mPostSeasonStatus;
    }

    public String getRestricted() {
        return mRestricted;
    }

    public String getSEOIdentifier() {
        return mSEOIdentifier;
    }

    public int getSportId() {
        return mSportId;
    }

    public String getSuspended() {
        return mSuspended;
    }

    public int getTeamId() {
        return mTeamId;
    }

    public int getWeightInPounds() {
        return mWeightInPounds;
    }

    /**
     * Backed by the on40manRoster JSON key.
     */
    public boolean isPartOfFortyManRoster() {
        return mPartOfFortyManRoster;
    }

    /**
     * Builds a debug string of every field in declaration order, labelled with m-prefixed Java
     * names rather than the JSON keys.
     */
    @Override
    public String toString() {
        return "SportGamePlayerStatsData{" +
                "mId='" + mId + '\'' +
                ", mPlayerId=" + mPlayerId +
                ", mSportId=" + mSportId +
                ", mTeamId=" + mTeamId +
                ", mCompetitorId=" + mCompetitorId +
                ", mPlayerCodeId=" + mPlayerCodeId +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mBroadcastName='" + mBroadcastName + '\'' +
                ", mPosition='" + mPosition + '\'' +
                ", mHeightInInches=" + mHeightInInches +
                ", mWeightInPounds=" + mWeightInPounds +
                ", mNumber='" + mNumber + '\'' +
                ", mBirthPlace='" + mBirthPlace + '\'' +
                ", mBirtyCity='" + mBirthCity + '\'' +
                ", mBirthState='" + mBirthState + '\'' +
                ", mBirthCountry='" + mBirthCountry + '\'' +
                ", mISO='" + mISO + '\'' +
                ", mBirthDate='" + mBirthDate + '\'' +
                ", mInjuryStatus='" + mInjuryStatus + '\'' +
                ", mPlayerStatus='" + mPlayerStatus + '\'' +
                ", mPostSeasonStatus='" + mPostSeasonStatus + '\'' +
                ", mHandedness='" + mHandedness + '\'' +
                ", mBatHandedness='" + mBatHandedness + '\'' +
                ", mSuspended='" + mSuspended + '\'' +
                ", mRestricted='" + mRestricted + '\'' +
                ", mBereavement='" + mBereavement + '\'' +
                ", mGlobalId=" + mGlobalId +
                ", mSEOIdentifier='" + mSEOIdentifier + '\'' +
                ", mLastCompetitorId=" + mLastCompetitorId +
                ", mGender='" + mGender + '\'' +
                ", mAssociation='" + mAssociation + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mPartOfFortyManRoster=" + mPartOfFortyManRoster +
                '}';
    }
}
