/*
 * Either NotSet, or a Value with an integer id and main-stream flag.
 */
package com.evtara.media.sdk.viewmodel.player.common

sealed class VideoTracker {
    object NotSet : VideoTracker()
    data class Value(
        val id: Int,
        val isMainStream: Boolean
    ) : VideoTracker()
}
