/*
 * Describes an ad banner: its unit, slot name, optional styled label and accessibility label.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedAdvertisementBanner(
    val adUnit: String,
    val slotName: String,
    val adLabel: String?,
    val adLabelTextStyle: FeedTextStyle,
    val accessibilityLabel: String
)
