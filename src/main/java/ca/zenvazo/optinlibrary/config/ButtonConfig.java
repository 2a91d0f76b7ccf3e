package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.google.gson.JsonObject;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Colours and labels of an opt-in or opt-out button, read from the ui object's
 * {"backgroundColor", "textColor", "label": {"en", "fr"}}.
 */
@Instrumented
final class ButtonConfig implements Parcelable {
    private final int backgroundColor;
    private final int textColor;
    private final String labelEn;
    private final String labelFr;

    ButtonConfig(int backgroundColor, int textColor, String labelEn, String labelFr) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.labelEn = labelEn;
        this.labelFr = labelFr;
    }

    ButtonConfig(JsonObject json) {
        this(GsonHelper.getAsColorSafe(json, "backgroundColor", 0), GsonHelper.getAsColorSafe(json, "textColor", 0),
                GsonHelper.getAsStringSafe(GsonHelper.getAsJsonObjectSafe(json, "label"), "en"),
                GsonHelper.getAsStringSafe(GsonHelper.getAsJsonObjectSafe(json, "label"), "fr"));
    }

    private ButtonConfig(Parcel in) {
        this(in.readInt(), in.readInt(), in.readString(), in.readString());
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    int getTextColor() {
        return textColor;
    }

    String getLabel(OptInConfig.LanguageCode languageCode) throws InvalidLanguageCodeException {
        return MessageConfig.pick(languageCode, labelEn, labelFr);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
        dest.writeInt(textColor);
        dest.writeString(labelEn);
        dest.writeString(labelFr);
    }

    public static final Parcelable.Creator<ButtonConfig> CREATOR = new Parcelable.Creator<ButtonConfig>() {
        @Override
        public ButtonConfig createFromParcel(Parcel in) {
            return new ButtonConfig(in);
        }

        @Override
        public ButtonConfig[] newArray(int size) {
            return new ButtonConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
