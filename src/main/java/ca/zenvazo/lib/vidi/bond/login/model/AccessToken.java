package ca.zenvazo.lib.vidi.bond.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * The access token the profile service gives for a user's authentication token.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
