/*
 * Maps this module's Lottie animation keys to raw resource ids. Keys from any other
 * LottieAnimationResource implementation return null.
 */
package com.evtara.media.articles.resource

import com.evtara.media.articles.android.R
import com.evtara.media.utils.resource.LottieAnimationResource
import com.evtara.media.utils.resource.LottieAnimationResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AcLottieAnimationResourceProvider : LottieAnimationResourceProvider {
    override fun rawResForResource(
        resource: LottieAnimationResource,
    ): Int? {
        if (resource is AcLottieAnimationResource) {
            return rawResIds[resource]
        }
        return null
    }
}

/**
 * This map is private to the file, so it does not clash with the same-named map in
 * AcLottieImageResourceProvider.kt. Its when covers every constant, so each key has an id.
 */
private val rawResIds: Map<AcLottieAnimationResource, Int> =
    AcLottieAnimationResource.values().associateWith { resource ->
        when (resource) {
            AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS -> R.raw.swipe_navigation_tutorial_animation
        }
    }
