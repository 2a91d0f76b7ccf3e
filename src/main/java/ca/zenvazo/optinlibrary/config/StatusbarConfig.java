package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;

import com.google.gson.JsonObject;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Background colour of the opt-in screen's status bar, read from {"backgroundColor"}.
 */
@Instrumented
final class StatusbarConfig implements Parcelable {
    private final int backgroundColor;

    StatusbarConfig(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    StatusbarConfig(JsonObject json) {
        this(GsonHelper.getAsColorSafe(json, "backgroundColor", 0));
    }

    private StatusbarConfig(Parcel in) {
        this(in.readInt());
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
    }

    public static final Parcelable.Creator<StatusbarConfig> CREATOR = new Parcelable.Creator<StatusbarConfig>() {
        @Override
        public StatusbarConfig createFromParcel(Parcel in) {
            return new StatusbarConfig(in);
        }

        @Override
        public StatusbarConfig[] newArray(int size) {
            return new StatusbarConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
