package ca.zenvazo.lib.vidi.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of a CAPI item.
 */
public class CapiImage implements Serializable {
    @SerializedName("Url")
    public String url;
}
