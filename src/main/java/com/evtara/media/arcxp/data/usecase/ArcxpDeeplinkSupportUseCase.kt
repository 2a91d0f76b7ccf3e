/*
 * Contract for checking link support and building a video deeplink from an id.
 */
package com.evtara.media.arcxp.data.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ArcxpDeeplinkSupportUseCase {
    fun isDeeplinkSupported(link: String): Boolean
    fun createVideoDeeplink(videoId: String): String
}
