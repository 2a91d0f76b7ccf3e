/*
 * An immutable snapshot of splash display settings. It holds a float duration in seconds, a logo
 * image, a float logo position, separate portrait and landscape background strings, and hidden and
 * keepLogo flags.
 */
package com.evtara.media.sdk.viewmodel.splash

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SponsoredSplashPageViewData(
    val durationSeconds: Float,
    val logo: TrikotImageResource,
    val hidden: Boolean,
    val logoPosition: Float,
    val portraitBackgroundImage: String,
    val landscapeBackgroundImage: String,
    val keepLogo: Boolean
)
