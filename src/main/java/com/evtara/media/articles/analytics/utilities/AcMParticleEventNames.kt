/*
 * Groups event-name strings as companion constants; being sealed with a private constructor, the
 * class itself is never instantiated.
 */
package com.evtara.media.articles.analytics.utilities

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class AcMParticleEventNames private constructor() : AcMParticleConstants {
    companion object {
        const val SCREEN_VIEWED = "screen_viewed"
        const val CONTENT_SHARED = "content_shared"
    }
}
