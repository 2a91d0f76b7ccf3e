/*
 * A two-state signal telling a stream window to show or hide.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

sealed interface StreamWindowToggle {
    object Show : StreamWindowToggle
    object Hide : StreamWindowToggle
}
