package com.evtara.media.articles.home

import android.content.Intent
import android.net.Uri
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A deeplink handler.
 *
 * This interface provides an extension point which can be used to handle deeplinks.
 */
@Instrumented
interface AcDeepLinkHandler {
    /**
     * Processes a deeplink Intent's Uri data.
     *
     * @param activity the AcMainActivity which should handle this deeplink.
     * @param intentData the data from the Intent to parse.
     * @param intent the Intent carrying the deeplink.
     * @param analyticsContext AcAnalyticsContext to be used in tracking.
     */
    @Suppress("LongParameterList")
    fun processDeepLinkIntentData(activity: AcMainActivity, intentData: Uri, intent: Intent, analyticsContext: AcAnalyticsContext)
}
