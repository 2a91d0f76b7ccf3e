package ca.zenvazo.lib.vidi.capi.contents;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;
import ca.zenvazo.lib.vidi.capi.common.CapiAuthentication;
import ca.zenvazo.lib.vidi.capi.common.CapiImage;
import ca.zenvazo.lib.vidi.capi.media.CapiMedia;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A content (an episode, a clip, a live stream: type "stream") of the content API.
 */
public class CapiContent extends AbstractCapiItem {
    @SerializedName("Desc")
    public String description;

    @SerializedName("Type")
    public String type;

    @SerializedName("BroadcastDate")
    public String broadcastDate;

    @SerializedName("Episode")
    public int episode;

    @SerializedName("AdTarget")
    public String adTarget;

    @SerializedName("AgvotCode")
    public String agvotRating;

    @SerializedName("QfrCode")
    public String qfrRating;

    @SerializedName("Images")
    public List<CapiImage> images;

    @SerializedName("Media")
    public CapiMedia media;

    @SerializedName("Season")
    public Season season;

    @SerializedName("Authentication")
    public CapiAuthentication authentication;

    @SerializedName("Genres")
    public List<Genre> genres;

    @SerializedName("RatingWarnings")
    public List<RatingWarning> ratingsWarning;

    public static class Season extends AbstractCapiItem {
        @SerializedName("Number")
        public int number;
    }

    public static class Genre implements Serializable {
        @SerializedName("Name")
        public String name;
    }

    public static class RatingWarning implements Serializable {
        @SerializedName("Code")
        public String Code;
    }
}
