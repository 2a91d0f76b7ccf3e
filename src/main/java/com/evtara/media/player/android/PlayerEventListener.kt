/*
 * Bridges player events into Compose: fullscreen, content, overlay visibility, position and player
 * state are written into the shared JasperComposePlayerState, and navigation requests are
 * forwarded to host callbacks. The composable reads those state fields back for its effects, its
 * drag filter and the keep-screen-on logic.
 */
package com.evtara.media.player.android

import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class PlayerEventListener(
    private val composePlayerState: JasperComposePlayerState,
    private val onBlackout: () -> Unit,
    private val playerStateCallback: (JasperPlayerState) -> Unit,
    private val navigateBackCallback: () -> Unit,
    private val signInCallback: () -> Unit,
    private val signInForUpNextCallback: (JasperUpNextContext) -> Unit,
    private val subscriptionCallback: () -> Unit,
    private val wifiSettingCallback: () -> Unit,
) : JasperPlayerEventListener {
    override fun handleFullscreen() {
        // Toggles rather than sets, and the fullscreen effect then pushes the new value back into
        // the view.
        composePlayerState.fullscreen = !composePlayerState.fullscreen
    }

    override fun handleNavigateBack() {
        navigateBackCallback()
    }

    override fun handleNavigationToSignIn() {
        signInCallback()
    }

    override fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) {
        signInForUpNextCallback(context)
    }

    /**
     * The content id is dropped; the host callback takes no arguments.
     */
    override fun handleNavigationToSubscription(contentId: String) {
        subscriptionCallback()
    }

    override fun handleNavigationToWifiOnlySetting() {
        wifiSettingCallback()
    }

    override fun onContentChanged(content: JasperContent?) {
        composePlayerState.content = content
    }

    override fun onControlsOverlayVisibilityChanged(isVisible: Boolean) {
        // The composable's drag filter reads this flag to decide whether to consume drags.
        composePlayerState.controlsOverlayVisible = isVisible
    }

    override fun onPlaybackPositionChanged(positionInSeconds: Int) {
        composePlayerState.playbackPositionInSeconds = positionInSeconds
    }

    /**
     * Order matters: blackout is reported first, then the state is stored, so the host callback
     * and keep-screen-on logic see the stored state.
     */
    override fun onPlayerStateChanged(state: JasperPlayerState) {
        super.onPlayerStateChanged(state)
        if (state == JasperPlayerState.BLACKOUT) {
            onBlackout()
        }
        composePlayerState.playerState = state
        playerStateCallback(state)
    }
}
