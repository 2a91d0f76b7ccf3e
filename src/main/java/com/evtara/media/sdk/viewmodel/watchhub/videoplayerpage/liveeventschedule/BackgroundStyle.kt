/*
 * Two background styles, filled or outlined, used by buttons and styled text.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.liveeventschedule

sealed interface BackgroundStyle {
    object FILLED : BackgroundStyle
    object OUTLINED : BackgroundStyle
}
