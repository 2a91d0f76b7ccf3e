package ca.zenvazo.lib.vidi.capi.affiliates;

import com.google.gson.annotations.SerializedName;

/**
 * A channel's affiliate (its programme guide code) and the content that streams it.
 */
public class CapiChannelAffiliate {
    @SerializedName("Code")
    public String code;

    @SerializedName("Content")
    public Content content;

    public static class Content {
        @SerializedName("Id")
        public String id;
    }
}
