package ca.zenvazo.lib.vidi.capi.affiliates;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One programme of a schedule: what airs (its entity type, name, episode title and numbers),
 * when (times as yyyy-MM-dd'T'HH:mm:ssZ) and its ratings.
 */
public class CapiChannelAffiliateSchedule implements Serializable {
    @SerializedName("EntityType")
    public String entityType;

    @SerializedName("Name")
    public String name;

    @SerializedName("Title")
    public String title;

    @SerializedName("EpisodeNumber")
    public String episodeNumber;

    @SerializedName("SeasonNumber")
    public Integer seasonNumber;

    @SerializedName("StartTime")
    public String startTime;

    @SerializedName("EndTime")
    public String endTime;

    @SerializedName("Ratings")
    public Rating[] ratings;

    public static class Rating implements Serializable {
        @SerializedName("Code")
        public String code;

        @SerializedName("Body")
        public String body;
    }
}
