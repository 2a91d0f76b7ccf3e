/*
 * Serializable search navigation argument with an optional query, null by default.
 */
package com.evtara.media.sdk.viewmodel.search

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class SearchNavigationData(
    val query: String? = null,
)
