package ca.zenvazo.lib.vidi.capi.affiliates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An affiliate's programme schedule, in airing order.
 */
public class CapiChannelAffiliateSchedules {
    @SerializedName("Items")
    public List<CapiChannelAffiliateSchedule> items;
}
