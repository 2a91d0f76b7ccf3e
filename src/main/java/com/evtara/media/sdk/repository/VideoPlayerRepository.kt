/*
 * Declares two mutable player display preferences: score indicator visibility and captioning.
 */
package com.evtara.media.sdk.repository

interface VideoPlayerRepository {
    var isScoreIndicatorHidden: Boolean
    var isCaptioningEnabled: Boolean
}
