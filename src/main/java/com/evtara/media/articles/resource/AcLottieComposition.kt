/*
 * Describes a Lottie animation to show. It is either loaded from a URL (Remote) or taken from a
 * bundled AcLottieImageResource (Local), and both forms carry an optional content description that
 * defaults to null.
 */
package com.evtara.media.articles.resource

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface AcLottieComposition {

    val contentDescription: String?
    @Instrumented
    data class Remote(
        val url: String,
        override val contentDescription: String? = null
    ): AcLottieComposition

    @Instrumented
    data class Local(
        val resource: AcLottieImageResource,
        override val contentDescription: String? = null
    ): AcLottieComposition
}
