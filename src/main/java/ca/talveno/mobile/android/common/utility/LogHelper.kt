/*
 * Builds log tags from class names and forwards verbose, debug, info, warning and error messages
 * to New Relic's LogInstrumentation, but only when loggingEnabled is true; it is a constant false
 * here, so every LOG call does nothing. Null messages are logged as the text "null".
 */
package ca.talveno.mobile.android.common.utility

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * The suppression covers the if (loggingEnabled) checks, which always see the same constant value.
 */
@Suppress("ConstantConditionIf")
@Instrumented
object LogHelper {

    private const val MAX_LOG_TAG_LENGTH = 23

    // Logging only happens when this flag is set to true
    private val loggingEnabled = false

    /**
     * WARNING: Don't use this when obfuscating class names with Proguard!
     */
    @JvmStatic
    fun makeLogTag(cls: Class<*>): String {
        // Uses the simple name, so the package is dropped; a class named PreferenceHelper in any
        // package gives the tag PreferenceHelper.
        return truncateTag(cls.simpleName)
    }

    /**
     * Tags by the runtime class of obj, so a subclass instance gets the subclass name.
     */
    fun makeLogTag(obj: Any): String {
        return makeLogTag(obj.javaClass)
    }

    fun LOGV(tag: String, message: String?) {
        if (loggingEnabled) {
            LogInstrumentation.v(tag, message ?: "null")
        }
    }

    fun LOGV(tag: String, message: String?, cause: Throwable?) {
        if (loggingEnabled) {
            LogInstrumentation.v(tag, message ?: "null", cause)
        }
    }

    @JvmStatic
    fun LOGD(tag: String, message: String?) {
        if (loggingEnabled) {
            LogInstrumentation.d(tag, message ?: "null")
        }
    }

    fun LOGD(tag: String, message: String?, cause: Throwable?) {
        if (loggingEnabled) {
            LogInstrumentation.d(tag, message ?: "null", cause)
        }
    }

    @JvmStatic
    fun LOGI(tag: String, message: String?) {
        if (loggingEnabled) {
            LogInstrumentation.i(tag, message ?: "null")
        }
    }

    fun LOGI(tag: String, message: String?, cause: Throwable?) {
        if (loggingEnabled) {
            LogInstrumentation.i(tag, message ?: "null", cause)
        }
    }

    @JvmStatic
    fun LOGW(tag: String, message: String?) {
        if (loggingEnabled) {
            LogInstrumentation.w(tag, message ?: "null")
        }
    }

    fun LOGW(tag: String, message: String?, cause: Throwable?) {
        if (loggingEnabled) {
            LogInstrumentation.w(tag, message ?: "null", cause)
        }
    }

    @JvmStatic
    fun LOGE(tag: String, message: String?) {
        if (loggingEnabled) {
            LogInstrumentation.e(tag, message ?: "null")
        }
    }

    @JvmStatic
    fun LOGE(tag: String, message: String?, cause: Throwable?) {
        if (loggingEnabled) {
            LogInstrumentation.e(tag, message ?: "null", cause)
        }
    }

    /**
     * Names longer than 23 characters are cut to their first 22, so a 30-character class name
     * yields a 22-character tag; names of 23 or fewer pass unchanged.
     */
    private fun truncateTag(str: String): String {
        return if (str.length > MAX_LOG_TAG_LENGTH) {
            str.substring(0, MAX_LOG_TAG_LENGTH - 1)
        } else str
    }
}
