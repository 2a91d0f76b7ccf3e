package ca.zenvazo.lib.vidi.capi.affiliates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel's affiliates.
 */
public class CapiChannelAffiliates {
    @SerializedName("Items")
    public List<CapiChannelAffiliate> items;
}
