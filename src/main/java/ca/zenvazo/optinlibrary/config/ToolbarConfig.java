package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;

import com.google.gson.JsonObject;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Logo and colours of the opt-in screen's toolbar, read from {"backgroundColor", "textColor"};
 * the logo is a resource of the app, set by the builder.
 */
@Instrumented
final class ToolbarConfig implements Parcelable {
    private int logoResourceId;
    private final int backgroundColor;
    private final int textColor;

    ToolbarConfig(int logoResourceId, int backgroundColor, int textColor) {
        this.logoResourceId = logoResourceId;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    ToolbarConfig(JsonObject json) {
        this(-1, GsonHelper.getAsColorSafe(json, "backgroundColor", 0), GsonHelper.getAsColorSafe(json, "textColor", 0));
    }

    private ToolbarConfig(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt());
    }

    void setLogoResourceId(int logoResourceId) {
        this.logoResourceId = logoResourceId;
    }

    int getLogoResourceId() {
        return logoResourceId;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    int getTextColor() {
        return textColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(logoResourceId);
        dest.writeInt(backgroundColor);
        dest.writeInt(textColor);
    }

    public static final Parcelable.Creator<ToolbarConfig> CREATOR = new Parcelable.Creator<ToolbarConfig>() {
        @Override
        public ToolbarConfig createFromParcel(Parcel in) {
            return new ToolbarConfig(in);
        }

        @Override
        public ToolbarConfig[] newArray(int size) {
            return new ToolbarConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
