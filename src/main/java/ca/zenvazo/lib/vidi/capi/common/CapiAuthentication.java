package ca.zenvazo.lib.vidi.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether a CAPI item needs a signed-in user.
 */
public class CapiAuthentication implements Serializable {
    @SerializedName("Required")
    public boolean is_required;
}
