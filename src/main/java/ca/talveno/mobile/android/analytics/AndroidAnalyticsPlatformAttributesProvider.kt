/*
 * Builds the map of platform attributes that goes with analytics events: the current date, the
 * weekday and time, app name, platform, app version and screen size. Every value passes through
 * addAttribute, which trims strings and drops null or empty-text values with a warning instead of
 * storing them.
 */
package ca.talveno.mobile.android.analytics

import android.content.Context

import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.ViewUtils

import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsPlatformAttributesProvider
import com.newrelic.agent.android.instrumentation.Instrumented

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

@Instrumented
class AndroidAnalyticsPlatformAttributesProvider(
    private val appContext: Context,
) :
    AnalyticsPlatformAttributesProvider {
    private fun addAttribute(
        attributes: MutableMap<String, Any>,
        key: String,
        value: Any?,
    ) {
        // Emptiness is checked on the untrimmed text, so a string of only spaces passes and is
        // stored as an empty string after trimming.
        if (value != null && value.toString().isNotEmpty()) {
            if (value is String) {
                val fixedValue = value.trim()
                attributes[key] = fixedValue
            } else {
                attributes[key] = value
            }
        } else {
            LogHelper.LOGW(TAG, "Did not add value to property at key: $key")
        }
    }

    override fun createGenericAttributes(): Map<String, Any> {
        val attributes = HashMap<String, Any>()
        // One Calendar snapshot feeds both formatters, so the date and the time describe the same
        // instant.
        val calendar = Calendar.getInstance()

        addAttribute(
            attributes,
            "app.currentDate",
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time),
        )
        // The pattern follows the device locale; in an English locale this gives, for example,
        // "monday 03:07 pm" after lowercasing.
        addAttribute(
            attributes,
            "app.dayParts",
            SimpleDateFormat("EEEE hh:mm a", Locale.getDefault()).format(calendar.time)
                .lowercase(),
        )
        addAttribute(attributes, "app.name", AppSettings.getAppName(appContext).lowercase())
        addAttribute(attributes, "app.platform", "Android".lowercase())
        addAttribute(
            attributes,
            "app.version",
            AppSettings.getFriendlyVersionName(appContext).lowercase(),
        )

        // Width and height are joined with an x, so 1080 and 2400 give "1080x2400"; both come
        // straight from ViewUtils and skip the lowercasing used above.
        addAttribute(
            attributes,
            "screen.resolution",
            "${ViewUtils.getScreenWidth(appContext)}x${ViewUtils.getScreenHeight(appContext)}",
        )

        return attributes
    }

    companion object {
        private const val TAG = "AndroidAnalyticsPlatformAttributesProvider"
    }
}
