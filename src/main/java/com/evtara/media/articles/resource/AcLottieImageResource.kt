/*
 * Keys for the bundled Lottie animations that AcLottieComposition.Local refers to.
 */
package com.evtara.media.articles.resource

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class AcLottieImageResource {
    AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS
}
