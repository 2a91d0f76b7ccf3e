/*
 * Carries the url, league id and event id for highlights, serializable through both
 * kotlinx.serialization and java.io.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable()
@Instrumented
data class HighlightsNavigationData(val url: String, val leagueDatacrunchId: String, val eventId: String) : java.io.Serializable
