/*
 * Builds a list from a tracker value and an optional tracker, keeping the second only when it is a
 * VideoTracker.Value.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import kotlin.Pair

internal class ValueListMapper : (Pair<VideoTracker.Value, VideoTracker?>) -> List<VideoTracker.Value> {
    override fun invoke(pair: Pair<VideoTracker.Value, VideoTracker?>) =
        listOfNotNull(pair.first, pair.second as? VideoTracker.Value)
}
