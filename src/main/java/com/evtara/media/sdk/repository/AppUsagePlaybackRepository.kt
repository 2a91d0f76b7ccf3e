/*
 * Declares callbacks that report content playback moving through buffering, playing state, ending
 * with an optional duration in seconds, and error.
 */
package com.evtara.media.sdk.repository

interface AppUsagePlaybackRepository {
    fun contentBufferingState()
    fun contentPlayingState(isPlaying: Boolean)
    fun contentEndingState(contentDurationInSeconds: Float?)
    fun contentErrorState()
}
