package ca.zenvazo.optinlibrary.common.utils;

import android.util.Log;

import ca.zenvazo.optinlibrary.BuildConfig;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Logging for the opt-in library. Debug and warning lines are written only when the build enables
 * logs; errors are always written.
 */
@Instrumented
public final class LogUtils {
    private static final String LOG_PREFIX = "optin_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private LogUtils() {
    }

    public static String makeLogTag(Class<?> cls) {
        String tag = LOG_PREFIX + cls.getSimpleName();
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static void LOGD(String tag, String message) {
        if (BuildConfig.ENABLE_LOGS) {
            Log.d(tag, message);
        }
    }

    public static void LOGW(String tag, String message) {
        if (BuildConfig.ENABLE_LOGS) {
            Log.w(tag, message);
        }
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LOGE(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
