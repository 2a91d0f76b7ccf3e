/*
 * Holds the observable state of a Compose-hosted player. Every property is backed by Compose
 * snapshot state, so composables that read it recompose when it changes. Callers may set
 * fullscreen, overlay disabling and the gesture scale, while the remaining properties have
 * internal setters and are written only from within this module.
 */
package com.evtara.media.player.android

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

@Stable
class JasperComposePlayerState(
    fullscreen: Boolean = false,
    overlaysAndControlsDisabled: Boolean = false,
) {
    var fullscreen by mutableStateOf(fullscreen)
    var overlaysAndControlsDisabled by mutableStateOf(overlaysAndControlsDisabled)
    /**
     * Starts at 1f and, unlike the properties below it, can be written from outside the module.
     */
    var gestureScaleOffset by mutableFloatStateOf(1f)
    var playerSetupCompleted by mutableStateOf(false)
        internal set
    var playbackRequest by mutableStateOf<JasperPlaybackRequest?>(null)
        internal set
    var content by mutableStateOf<JasperContent?>(null)
        internal set
    var playerState by mutableStateOf(JasperPlayerState.NOT_SET)
        internal set
    var jasperMobilePlayerView by mutableStateOf<JasperMobilePlayerView?>(null)
        internal set
    var playbackPositionInSeconds by mutableIntStateOf(0)
        internal set
    var controlsOverlayVisible by mutableStateOf(false)
        internal set
}
