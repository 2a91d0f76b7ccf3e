package ca.zenvazo.lib.vidi.capi.destinations;

import com.google.gson.annotations.SerializedName;

/**
 * A destination (a brand's catalogue on a platform) and the channel it airs on.
 */
public class CapiDestination {
    @SerializedName("Code")
    public String code;

    @SerializedName("Channel")
    public String channel;
}
