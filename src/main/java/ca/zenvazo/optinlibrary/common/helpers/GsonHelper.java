/*
 * Reads typed values out of a Gson JsonObject without throwing. Every getter first goes through
 * getAsJsonElementSafe, which turns a null object, an absent key or a JSON null into the caller's
 * default, then converts the element with the matching Gson accessor. Any RuntimeException from
 * that conversion is logged with the key and replaced by the default. The two color getters read
 * the string form and parse it with Color.parseColor, catching only IllegalArgumentException.
 * Two-argument overloads use null as the default.
 */
package ca.zenvazo.optinlibrary.common.helpers;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class GsonHelper {

    /**
     * Built once from the class and shared by every error log line below.
     */
    private static final String logTag = LogUtils.makeLogTag(GsonHelper.class);

    // Objects
    public static @Nullable JsonArray getAsJsonArraySafe(@Nullable JsonObject jsonObject,
                                                         @NonNull String key) {
        return getAsJsonArraySafe(jsonObject, key, null);
    }

    /**
     * Returns the value only when it is a JSON array; for {"a":5}, getAsJsonArray throws
     * IllegalStateException, which is logged and ends as defaultValue, while {"a":[1,2]} gives
     * [1,2].
     */
    public static @Nullable JsonArray getAsJsonArraySafe(@Nullable JsonObject jsonObject,
                                                         @NonNull String key,
                                                         @Nullable JsonArray defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    public static @Nullable JsonElement getAsJsonElementSafe(@Nullable JsonObject jsonObject,
                                                             @NonNull String key) {
        // A null default makes absent keys and JSON nulls both come back as Java null, which is
        // what every typed getter tests for.
        return getAsJsonElementSafe(jsonObject, key, null);
    }

    public static @Nullable JsonElement getAsJsonElementSafe(@Nullable JsonObject jsonObject,
                                                             @NonNull String key,
                                                             @Nullable JsonElement defaultValue) {
        // has is checked before get so a missing key never reaches the lookup, and a null object
        // short-circuits straight to null.
        final JsonElement jsonElement = jsonObject != null && jsonObject.has(key)
                ? jsonObject.get(key) : null;
        // A key present with value null holds a JsonNull element, not Java null, so isJsonNull
        // maps {"a":null} to defaultValue just like a missing key.
        return jsonElement == null || jsonElement.isJsonNull() ? defaultValue : jsonElement;
    }

    public static @Nullable JsonObject getAsJsonObjectSafe(@Nullable JsonObject jsonObject,
                                                           @NonNull String key) {
        return getAsJsonObjectSafe(jsonObject, key, null);
    }

    /**
     * Same pattern as the array getter: {"a":{}} yields the inner object, while {"a":"x"} throws
     * inside getAsJsonObject and ends as defaultValue.
     */
    public static @Nullable JsonObject getAsJsonObjectSafe(@Nullable JsonObject jsonObject,
                                                           @NonNull String key,
                                                           @Nullable JsonObject defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    // Primitives
    public static @Nullable Number getAsNumberSafe(@Nullable JsonObject jsonObject,
                                                   @NonNull String key) {
        return getAsNumberSafe(jsonObject, key, null);
    }

    /**
     * A nested object under the key makes getAsNumber throw, so the key is logged and defaultValue
     * returned.
     */
    public static @Nullable Number getAsNumberSafe(@Nullable JsonObject jsonObject,
                                                   @NonNull String key,
                                                   @Nullable Number defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsNumber();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    public static @Nullable String getAsStringSafe(@Nullable JsonObject jsonObject,
                                                   @NonNull String key) {
        return getAsStringSafe(jsonObject, key, null);
    }

    /**
     * Gson gives the text of numbers and booleans, so {"s":5} yields "5" and {"s":true} yields
     * "true"; a nested object throws and falls back to defaultValue.
     */
    public static @Nullable String getAsStringSafe(@Nullable JsonObject jsonObject,
                                                   @NonNull String key,
                                                   @Nullable String defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsString();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    /**
     * A string element is read with Boolean.parseBoolean, so {"b":"yes"} yields false rather than
     * defaultValue.
     */
    public static boolean getAsBooleanSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                           boolean defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsBoolean();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    /**
     * Numbers are narrowed with byteValue, so {"b":300} wraps to 44 instead of failing, while the
     * string "300" is rejected by Byte.parseByte and yields defaultValue.
     */
    public static byte getAsByteSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                     byte defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsByte();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    /**
     * Gson returns the first character of the string form, so {"c":"abc"} gives 'a'; an empty
     * string throws inside Gson and ends as defaultValue.
     */
    public static char getAsCharacterSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                          char defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsCharacter();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    /**
     * Boxed so a null defaultValue can mark an absent or unparseable color. "#FF0000" parses to
     * 0xFFFF0000, with alpha set to opaque because only six hex digits were given; text parseColor
     * does not accept throws IllegalArgumentException and yields defaultValue.
     */
    @ColorInt
    public static @Nullable Integer getAsColorObjectSafe(@Nullable JsonObject jsonObject,
                                                         @NonNull String key,
                                                         @ColorInt @Nullable Integer defaultValue) {
        try {
            // getAsStringSafe already absorbs Gson conversion errors as null, so this catch only
            // has to cover parseColor rejecting the text.
            final String color = getAsStringSafe(jsonObject, key);
            return color != null ? Integer.valueOf(Color.parseColor(color)) : defaultValue;
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(logTag, "Exception occurred while converting color for key " + key, e);
        }
        return defaultValue;
    }

    @ColorInt
    public static int getAsColorSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                     @ColorInt int defaultValue) {
        try {
            final String color = getAsStringSafe(jsonObject, key);
            if (color != null) {
                return Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(logTag, "Exception occurred while converting color for key " + key, e);
        }
        return defaultValue;
    }

    /**
     * Numeric strings are parsed too, so {"d":"2.5"} gives 2.5; "abc" throws
     * NumberFormatException, a RuntimeException, and ends as defaultValue.
     */
    public static double getAsDoubleSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                         double defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsDouble();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    /**
     * Values beyond float range, such as 1e40, come back as infinity rather than defaultValue.
     */
    public static float getAsFloatSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                       float defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsFloat();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    /**
     * Numbers are truncated through intValue, so {"i":3.7} gives 3, whereas the string "3.7" goes
     * to Integer.parseInt, throws, and gives defaultValue.
     */
    public static int getAsIntegerSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                       int defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsInt();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    public static long getAsLongSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                     long defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsLong();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }

    /**
     * As with the byte getter, numbers narrow with wraparound, so 40000 becomes -25536.
     */
    public static short getAsShortSafe(@Nullable JsonObject jsonObject, @NonNull String key,
                                       short defaultValue) {
        try {
            final JsonElement jsonElement = getAsJsonElementSafe(jsonObject, key);
            if (jsonElement != null) {
                return jsonElement.getAsShort();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key "
                    + key, e);
        }
        return defaultValue;
    }
}
