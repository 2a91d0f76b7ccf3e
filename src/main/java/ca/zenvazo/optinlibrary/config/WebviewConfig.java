package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.google.gson.JsonObject;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * URLs of the Terms & Conditions HTML, read from the ui's html object: {"termsAndConditions": {"en", "fr"}}.
 */
@Instrumented
final class WebviewConfig implements Parcelable {
    private final String htmlUrlEn;
    private final String htmlUrlFr;

    WebviewConfig(String htmlUrlEn, String htmlUrlFr) {
        this.htmlUrlEn = htmlUrlEn;
        this.htmlUrlFr = htmlUrlFr;
    }

    WebviewConfig(JsonObject json) {
        this(GsonHelper.getAsStringSafe(GsonHelper.getAsJsonObjectSafe(json, "termsAndConditions"), "en"),
                GsonHelper.getAsStringSafe(GsonHelper.getAsJsonObjectSafe(json, "termsAndConditions"), "fr"));
    }

    private WebviewConfig(Parcel in) {
        this(in.readString(), in.readString());
    }

    String getHtmlUrl(OptInConfig.LanguageCode languageCode) throws InvalidLanguageCodeException {
        return MessageConfig.pick(languageCode, htmlUrlEn, htmlUrlFr);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(htmlUrlEn);
        dest.writeString(htmlUrlFr);
    }

    public static final Parcelable.Creator<WebviewConfig> CREATOR = new Parcelable.Creator<WebviewConfig>() {
        @Override
        public WebviewConfig createFromParcel(Parcel in) {
            return new WebviewConfig(in);
        }

        @Override
        public WebviewConfig[] newArray(int size) {
            return new WebviewConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
