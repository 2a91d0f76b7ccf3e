/*
 * Maps one identity JSON object through Gson. The nested attributes object becomes an Attributes,
 * the parental control limits become a list of strings, and three plain string keys fill the
 * remaining fields. All values are read through getters only.
 */
package ca.talveno.mobile.android.authentication.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An identity with its attributes and parental control limits.
 */
public final class Identity {
    @SerializedName("attributes")
    private Attributes attributes;
    @SerializedName("parental_control_limits")
    private List<String> parentalControlLimits;
    @SerializedName("name_id")
    private String nameId;
    @SerializedName("authn_info")
    private String authN;
    @SerializedName("aisuid")
    private String aisuid;

    public String getAISUID() {
        return aisuid;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public String getAuthN() {
        return authN;
    }

    public String getNameId() {
        return nameId;
    }

    /**
     * Returns the deserialized list itself, so a caller that changes it changes this object; it is
     * null when the key was absent from the JSON.
     */
    public List<String> getParentalControlLimits() {
        return parentalControlLimits;
    }

    @Override
    public String toString() {
        // The attributes are printed through Attributes.toString, and a null attributes value
        // prints as null.
        return "Identity{" +
                "mAttributes=" + attributes +
                ", mParentalControlLimits=" + parentalControlLimits +
                ", mNameId='" + nameId + '\'' +
                ", mAuthN='" + authN + '\'' +
                ", mAISUID='" + aisuid + '\'' +
                '}';
    }
}
