/*
 * Carries an optional page URI and page section list, both defaulting to null, for
 * kotlinx.serialization.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcXpPageNavigationData(
    val pageUri: String? = null,
    val pageSections: List<String>? = null,
)
