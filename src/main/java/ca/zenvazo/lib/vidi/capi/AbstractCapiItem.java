package ca.zenvazo.lib.vidi.capi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What every item of the content API (CAPI) carries: its id and name.
 */
public class AbstractCapiItem implements Serializable {
    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;
}
