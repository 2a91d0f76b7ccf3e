/*
 * A fullscreen player target, either no video yet or a string video id.
 */
package ca.talveno.mobile.android.common

sealed interface FullscreenPlayerVideoId {
    object NotSet : FullscreenPlayerVideoId
    data class VideoId(val videoId: String) : FullscreenPlayerVideoId
}
