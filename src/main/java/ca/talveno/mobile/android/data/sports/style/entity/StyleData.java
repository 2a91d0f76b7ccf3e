package ca.talveno.mobile.android.data.sports.style.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Object to hold style module data for sport style data.
 */
public class StyleData {
    /**
     * Gson reads the JSON keys "logo" and "templateId"; absent keys leave these fields null.
     */
    @SerializedName("logo")
    private LogoData mLogo;
    @SerializedName("templateId")
    private String mTemplateId;

    public LogoData getLogo() {
        return mLogo;
    }

    public String getTemplateId() {
        return mTemplateId;
    }
}
