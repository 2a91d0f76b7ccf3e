/*
 * Copies an ad placement's slot name, first index and repeat frequency into a FeedAdPlacement.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.feed.model.FeedAdPlacement
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement

fun AdPlacement.toFeedAdPlacement() = FeedAdPlacement(
    slotName = this.slotName,
    firstIndex = this.firstIndex,
    repeatFrequency = this.repeatFrequency
)
