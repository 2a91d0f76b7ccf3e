/*
 * Maps a JSON object to four string values through Gson: each field is filled from the key named
 * in its @SerializedName annotation and read back through a getter. No field has a setter, so
 * values arrive only through deserialization or reflection.
 */
package ca.talveno.mobile.android.authentication.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the attributes of an identity account.
 */
public final class Attributes {
    @SerializedName("ais_comment")
    private String aisComment;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("email")
    private String email;
    @SerializedName("aisuid")
    private String aisuid;

    public String getAISComment() {
        return aisComment;
    }

    public String getAISUID() {
        return aisuid;
    }

    public String getEmail() {
        return email;
    }

    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public String toString() {
        // String concatenation prints any field that the JSON left unset as the text null.
        return "Attributes{" +
                ", mAISComment='" + aisComment + '\'' +
                ", mPostalCode='" + postalCode + '\'' +
                ", mEmail='" + email + '\'' +
                ", mAISUID='" + aisuid + '\'' +
                '}';
    }
}
