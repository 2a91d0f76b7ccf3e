/*
 * Show details, from id to thumbnail URL, each defaulting to an empty string.
 */
package com.evtara.media.feed.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public data class ArcxpShowItem(
    val id: String = "",
    val name: String = "",
    val tagline: String = "",
    val about: String = "",
    val thumbnailUrl: String = "",
)
