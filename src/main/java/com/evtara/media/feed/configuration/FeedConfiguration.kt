/*
 * Immutable feed settings where every field defaults to null, false or empty, so an instance built
 * with no arguments turns on no optional feature.
 */
package com.evtara.media.feed.configuration

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedConfiguration(
    val baseUrl: String? = null,
    val photoGalleryEnabled: Boolean = false,
    val bookmarkArticlesEnabled: Boolean = false,
    val defaultPageSections: List<String> = listOf(),
    val defaultAdUnitTemplate: String = "",
    val pageNavigationEnabled: Boolean = false,
    val webViewHardwareAccelerationEnabled: Boolean = false,
)
