package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;

import com.google.gson.JsonObject;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Background colour of the opt-in screen's window, read from {"backgroundColor"}.
 */
@Instrumented
final class WindowConfig implements Parcelable {
    private final int backgroundColor;

    WindowConfig(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    WindowConfig(JsonObject json) {
        this(GsonHelper.getAsColorSafe(json, "backgroundColor", 0));
    }

    private WindowConfig(Parcel in) {
        this(in.readInt());
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
    }

    public static final Parcelable.Creator<WindowConfig> CREATOR = new Parcelable.Creator<WindowConfig>() {
        @Override
        public WindowConfig createFromParcel(Parcel in) {
            return new WindowConfig(in);
        }

        @Override
        public WindowConfig[] newArray(int size) {
            return new WindowConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
