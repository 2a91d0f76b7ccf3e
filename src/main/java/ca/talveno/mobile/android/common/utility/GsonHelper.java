/*
 * Parses JSON text with Gson and returns it as a JsonObject. It returns null when the text is null
 * or empty, is not valid JSON, or is valid JSON but not an object. Failures are logged with the
 * full input instead of being thrown.
 */
package ca.talveno.mobile.android.common.utility;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {

    private static final String logTag = LogHelper.makeLogTag(GsonHelper.class);

    /**
     * Returns null without logging for null or empty input; syntax errors are logged and also give
     * null.
     */
    private static JsonElement parseJsonElement(final String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement inputJson = JsonParser.parseString(json);
            return inputJson;
        } catch (JsonSyntaxException e) {
            LogHelper.LOGE(logTag, "Exception occurred while parsing json: " + json, e);
        }

        return null;
    }

    @Nullable
    public static JsonObject parseAsJsonObject(@Nullable final String json) {
        JsonElement inputJsonElement = parseJsonElement(json);
        if (inputJsonElement != null) {
            try {
                // Throws IllegalStateException for arrays, primitives or JSON null, for example
                // "[1,2]"; it is caught below and null is returned.
                return inputJsonElement.getAsJsonObject();
            } catch (RuntimeException e) {
                LogHelper.LOGE(logTag, "Exception occurred while parsing json: " + json, e);
            }
        }

        return null;
    }
}
