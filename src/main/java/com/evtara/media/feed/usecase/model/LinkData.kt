/*
 * Holds a link's visible text together with its URL.
 */
package com.evtara.media.feed.usecase.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class LinkData(
    val text: String,
    val url: String,
)
