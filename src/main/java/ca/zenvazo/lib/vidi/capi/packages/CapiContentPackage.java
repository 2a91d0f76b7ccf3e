package ca.zenvazo.lib.vidi.capi.packages;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;
import ca.zenvazo.lib.vidi.capi.common.CapiImage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A content package: one playable version of a content (a language, a stream), with its length
 * and up next prompt in seconds, the host serving its manifest, its revenue share and where it
 * may be played.
 */
public class CapiContentPackage extends AbstractCapiItem {
    @SerializedName("Duration")
    public double duration;

    @SerializedName("PromptLength")
    public int promptLength;

    @SerializedName("PromptTime")
    public int promptTime;

    @SerializedName("EndCreditOffset")
    public int endCreditOffset;

    @SerializedName("ManifestHost")
    public String manifestHost;

    @SerializedName("RevShare")
    public List<RevShare> revShare;

    @SerializedName("Constraints")
    public Constraints constraints;

    @SerializedName("Timelines")
    public List<TimeLine> timelines;

    public static class RevShare implements Serializable {
        @SerializedName("Code")
        public String revShareCode;

        @SerializedName("IsExclusive")
        public boolean isExclusive;
    }

    public static class Constraints implements Serializable {
        @SerializedName("Blackout")
        public Blackout blackout;
    }

    /**
     * Whether the package may be played where the user is; if not, the image shown instead.
     */
    public static class Blackout implements Serializable {
        @SerializedName("IsAllowed")
        public boolean isAllowed = true;

        @SerializedName("Image")
        public CapiImage blackoutImage;
    }

    /**
     * A part of the package's timeline (type "content" for a chapter), its length in seconds.
     */
    public static class TimeLine implements Serializable {
        @SerializedName("Type")
        public String type;

        @SerializedName("Duration")
        public double duration;
    }
}
