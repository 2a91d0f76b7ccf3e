/*
 * Resolves a bundled Lottie key to its raw resource id through a file-private map built once from
 * every enum constant. Because the exhaustive when covers each constant, the lookup always finds
 * an id.
 */
package com.evtara.media.articles.resource

import com.evtara.media.articles.android.R
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AcLottieImageResourceProvider : LottieImageResourceProvider {
    override fun rawResForResource(
        resource: AcLottieImageResource
    ): Int? {
        return rawResIds[resource]
    }
}

private val rawResIds: Map<AcLottieImageResource, Int> =
    AcLottieImageResource.values().associateWith { resource ->
        when (resource) {
            AcLottieImageResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS -> R.raw.swipe_navigation_tutorial_animation
        }
    }
