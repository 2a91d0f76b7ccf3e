package ca.zenvazo.lib.vidi.analytics.ga

import android.content.Context
import ca.zenvazo.lib.vidi.analytics.ga.Tracker

/**
 * This object is responsible for providing the Google Analytics Component
 */
object GoogleAnalyticsComponentProvider {

    /**
     * Gets the [Tracker].
     *
     * @param context The application context that will be used to create the GoogleAnalytics object
     * @param trackerId The tracker id that will be used to setup the [Tracker]
     * @param anonymizeIp Used to set the IP will be anonymize or not
     * @param useSecure Variable used to reference whether SSL is needed or not
     * @param reportUncaughtExceptions Whether uncaught exceptions are reported
     * @param sessionTimeout Set the session timeout in seconds
     * @param sampleRate Set the sample rate in percentage
     */
    private fun getTracker(context: Context,
                           trackerId: String,
                           anonymizeIp: Boolean = false,
                           useSecure: Boolean = true,
                           reportUncaughtExceptions: Boolean = true,
                           sessionTimeout: Long = 60 * 30,
                           sampleRate: Double = 100.0): Tracker {
        // Defaults: session timeout 60 * 30 = 1800 seconds, a sample rate of 100.0 percent keeps
        // every hit, IP anonymizing is off, and secure sending and uncaught exception reporting
        // are on.
        return GoogleAnalytics.getInstance(context).newTracker(trackerId).apply{
            setAnonymizeIp(anonymizeIp)
            setUseSecure(useSecure)
            setReportUncaughtExceptions(reportUncaughtExceptions)
            // The value is passed through unchanged, so callers must supply seconds rather than
            // milliseconds.
            setSessionTimeout(sessionTimeout)
            setSampleRate(sampleRate)
        }
    }

    /**
     * Gets the [GoogleAnalyticsComponent].
     *
     * @param context The application context that will be used to create the GoogleAnalytics object
     * @param tracker The tracker id that will be used to setup the [Tracker]
     */
    fun getGoogleAnalyticsComponent(context: Context, tracker: String) =
        GoogleAnalyticsComponent(getTracker(context, tracker), tracker)
}
