package ca.talveno.mobile.android.data.sports.style.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Object to hold style module data for sport style logo data.
 */
public class LogoData {
    /**
     * Gson fills this from the JSON "url" key; it stays null when absent.
     */
    @SerializedName("url")
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }
}
