/*
 * Identifies which page feed to load: its URI, optional sections and ad unit.
 */
package com.evtara.media.feed.viewmodel

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class PageFeedViewNavigationData(val pageUri: String, val pageSections: List<String> = emptyList(), val adUnit: String? = null)
