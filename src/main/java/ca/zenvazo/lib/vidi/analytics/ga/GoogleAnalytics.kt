package ca.zenvazo.lib.vidi.analytics.ga

import android.content.Context

/**
 * The app's Google Analytics instance, which makes the [Tracker]s (see [Tracker]: the SDK is not
 * served).
 */
class GoogleAnalytics private constructor() {

    fun newTracker(trackingId: String): Tracker = Tracker(trackingId)

    companion object {
        @Volatile
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: synchronized(this) { instance ?: GoogleAnalytics().also { instance = it } }
    }
}
