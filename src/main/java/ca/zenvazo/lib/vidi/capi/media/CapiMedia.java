package ca.zenvazo.lib.vidi.capi.media;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;

import com.google.gson.annotations.SerializedName;

/**
 * The media (show, movie, channel) a content belongs to; its ad unit name is its DFP name.
 */
public class CapiMedia extends AbstractCapiItem {
    @SerializedName("Type")
    public String type;

    @SerializedName("DfpName")
    public String dfpName;
}
