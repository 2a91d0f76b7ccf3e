/*
 * Lists the Lottie animation keys this module provides; AcLottieAnimationResourceProvider maps
 * each to a raw resource.
 */
package com.evtara.media.articles.resource

import com.evtara.media.utils.resource.LottieAnimationResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class AcLottieAnimationResource : LottieAnimationResource {
    AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS
}
