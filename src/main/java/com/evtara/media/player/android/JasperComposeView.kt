/*
 * Hosts the Jasper mobile player view inside Compose and keeps it in sync with a shared
 * JasperComposePlayerState. The AndroidView factory builds and configures the view once, attaches
 * the error and event listeners, and stores the view in the state; setup completion flips
 * playerSetupCompleted. Effects then push later playback requests, fullscreen and overlay flags
 * from the state into the view, while the listeners write player events back into the same state.
 * A pointer filter swallows drags while the controls overlay is showing, and KeepScreenOn drives
 * the window's keep-screen-on flag from the player state and a count of live instances.
 */
package com.evtara.media.player.android

import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.awaitDragOrCancellation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

import com.evtara.media.player.android.extensions.getActivity

/**
 * Renders one player; callbacks default to no-ops, and playbackRequests defaults to a one-element
 * list holding playbackRequest, or an empty list when it is null.
 */
@Composable
fun JasperComposeView(
    playbackRequest: JasperPlaybackRequest?,
    composePlayerState: JasperComposePlayerState,
    backendConfiguration: JasperBackendConfiguration,
    setupOnShown: Boolean,
    modifier: Modifier = Modifier,
    playbackRequests: List<JasperPlaybackRequest> = listOfNotNull(playbackRequest),
    jasperBrandConfiguration: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
    jasperAnalytics: JasperHostApplicationAnalyticsInformation? = null,
    jasperCustomMetadata: JasperCustomMetadata? = null,
    jasperDrmLevel: JasperDrmLevel? = null,
    enableBackAction: Boolean = true,
    onNavigateBack: () -> Unit = {},
    onNavigationToSignIn: () -> Unit = {},
    onNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit = { _ -> },
    onNavigationToWifiOnlySetting: () -> Unit = {},
    onNavigationToSubscription: () -> Unit = {},
    onPlayerViewCreated: (JasperMobilePlayerView) -> Unit = { _ -> },
    onPlayerViewReset: (JasperMobilePlayerView) -> Unit = { _ -> },
    onPlayerStateChanged: (JasperPlayerState) -> Unit = { _ -> },
    onBlackoutCrossplay: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val player = composePlayerState.jasperMobilePlayerView

    KeepScreenOn(composePlayerState)

    // Back is intercepted only in fullscreen, and only if the host allows it; otherwise the system
    // back goes to the host.
    val backHandlerEnabled = composePlayerState.fullscreen && enableBackAction

    // Pressing back in fullscreen only leaves fullscreen; it does not call onNavigateBack.
    BackHandler(enabled = backHandlerEnabled) {
        composePlayerState.fullscreen = false
    }

    // The effects below run only once the state holds a player view, which the AndroidView factory
    // assigns.
    player?.let { playerView: JasperMobilePlayerView ->

        val contentId: String? = playbackRequest?.contentId

        // Restarts when the view, the requested content id or the setup flag changes, so a request
        // made before setup finishes is applied once setup completes.
        LaunchedEffect(playerView, contentId, composePlayerState.playerSetupCompleted) {
            // Skips the reload when the player already shows the requested content, so
            // recompositions with the same request do not restart playback.
            if (playbackRequest != null &&
                composePlayerState.playerSetupCompleted &&
                playbackRequest.contentId != composePlayerState.content?.contentId
            ) {
                // Plays the requested item followed by the rest of the queue when it has
                // successors. For example, with [A, B, C] and request B, index is 1 (< 2), giving
                // [B, C]; request C gives index 2, so C is set alone, as is a request not in the
                // list (-1).
                val index = playbackRequests.indexOfFirst { it.contentId == playbackRequest.contentId }
                if (index != -1 && index < (playbackRequests.size - 1)) {
                    playerView.setPlaybackRequests(playbackRequests.subList(index, playbackRequests.size))
                } else {
                    playerView.setPlaybackRequest(playbackRequest)
                }

                // Records what was sent to the view; the check above compares against the player's
                // content, not this field.
                composePlayerState.playbackRequest = playbackRequest
            }
        }
        // snapshotFlow emits the current value on collection and again on each change, so the view
        // gets the initial flag as well as later updates.
        LaunchedEffect(playerView, composePlayerState) {
            snapshotFlow { composePlayerState.overlaysAndControlsDisabled }
                .collect { disabled ->
                    playerView.setOverlaysAndControlsDisabled(disabled)
                }
        }
        // Mirrors the fullscreen flag into the view the same way; the back handler and the
        // fullscreen toggle event change it from the other side.
        LaunchedEffect(playerView, composePlayerState) {
            snapshotFlow { composePlayerState.fullscreen }
                .collect { fullscreen ->
                    playerView.setIsFullscreen(fullscreen)
                }
        }
    }

    // Consumes drag gestures while the controls overlay is visible
    val pointerModifier = modifier
        .pointerInput(Unit) {
            awaitEachGesture {
                // requireUnconsumed = false lets the filter track touches that a child already
                // consumed on down.
                val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)

                // The callback runs once the touch passes slop; only a consumed change is
                // returned, otherwise waiting goes on and null comes back on release or
                // cancellation, so the loop is skipped when the overlay is hidden.
                var drag = awaitTouchSlopOrCancellation(down.id) { change, _ ->
                    if (composePlayerState.controlsOverlayVisible) {
                        change.consume()
                    }
                }

                // Follows the drag until the finger lifts or the gesture is cancelled (null),
                // consuming each move only while the overlay is visible; visibility is rechecked
                // per event, so hiding it mid-drag stops consumption.
                while (drag != null && drag.pressed) {
                    drag = awaitDragOrCancellation(drag.id)
                    if (drag?.pressed == true && composePlayerState.controlsOverlayVisible) {
                        drag.consume()
                    }
                }
            }
        }

    AndroidView(
        modifier = pointerModifier,
        factory = { context ->
            fun onSetupCompleted() {
                // Captures the playbackRequest from the composition that created the view; setting
                // playerSetupCompleted re-keys the request effect above.
                composePlayerState.playbackRequest = playbackRequest
                composePlayerState.playerSetupCompleted = true
            }

            SmartJasperMobilePlayerView(context)
                .apply {
                    // Both branches pass the same configuration and completion; the flag only
                    // selects which setup entry point the view uses.
                    if (setupOnShown) {
                        setupOnShown(
                            playbackRequests = playbackRequests,
                            lifecycleOwner = lifecycleOwner,
                            backendConfig = backendConfiguration,
                            brandConfigurationOverride = jasperBrandConfiguration,
                            analyticsInformation = jasperAnalytics,
                            customMetadataOverride = jasperCustomMetadata,
                            drmLevel = jasperDrmLevel,
                            completion = ::onSetupCompleted,
                        )
                    } else {
                        configure(
                            lifecycleOwner = lifecycleOwner,
                            backendConfiguration = backendConfiguration,
                            playbackRequests = playbackRequests,
                            brandConfigurationOverride = jasperBrandConfiguration,
                            analyticsInformation = jasperAnalytics,
                            customMetadataOverride = jasperCustomMetadata,
                            drmLevel = jasperDrmLevel,
                            completion = ::onSetupCompleted,
                        )
                    }

                    // The error listener invokes the blackout callback only for blackout and
                    // geolocation manifest errors.
                    setErrorListener(eventListener = PlayerErrorListener { onBlackoutCrossplay() })

                    // The event listener writes player events back into composePlayerState and
                    // forwards navigation requests to the host callbacks.
                    addPlayerEventListener(
                        eventListener = PlayerEventListener(
                            composePlayerState = composePlayerState,
                            onBlackout = onBlackoutCrossplay,
                            playerStateCallback = onPlayerStateChanged,
                            navigateBackCallback = onNavigateBack,
                            signInCallback = onNavigationToSignIn,
                            signInForUpNextCallback = onNavigationToSignInForUpNext,
                            subscriptionCallback = onNavigationToSubscription,
                            wifiSettingCallback = onNavigationToWifiOnlySetting,
                        ),
                    )

                    // Publishing the view here is what lets the player?.let block above attach its
                    // effects.
                    composePlayerState.jasperMobilePlayerView = this

                    onPlayerViewCreated(this)
                }
        },
        onRelease = onPlayerViewReset,
        update = { jasperMobilePlayerView ->
            jasperMobilePlayerView.gestureScaleOffset = composePlayerState.gestureScaleOffset
        },
    )
}

/**
 * Creates [JasperComposePlayerState] instance, which can be used to query or update [JasperMobilePlayerView] state.
 *
 * A separate instance of [JasperComposePlayerState] must be created when using more than one instance
 * of [JasperComposeView].
 *
 * Example usage:
 * ```
 * @Composable
 * fun JasperPlayerSample(playbackRequest: JasperPlaybackRequest, backendConfiguration: JasperBackendConfiguration) {
 *     val playerState = rememberJasperPlayerState()
 *     JasperComposeView(
 *         playbackRequest = playbackRequest,
 *         composePlayerState = playerState,
 *         backendConfiguration = backendConfiguration,
 *         setupOnShown = false,
 *     )
 * }
 * ```
 *
 * @param fullscreen User initial fullscreen state
 * @param overlaysAndControlsDisabled Initial state of whether the player's overlays and controls are disabled.
 *
 */
@Composable
fun rememberJasperPlayerState(
    fullscreen: Boolean = false,
    overlaysAndControlsDisabled: Boolean = false,
): JasperComposePlayerState = remember {
    // remember has no keys, so the arguments only seed the first instance; later values passed in
    // are ignored.
    JasperComposePlayerState(
        fullscreen = fullscreen,
        overlaysAndControlsDisabled = overlaysAndControlsDisabled,
    )
}

/**
 * Keeps the display awake while a player is on screen and playing, coordinating with other player
 * instances through a shared counter.
 */
@Composable
private fun KeepScreenOn(composePlayerState: JasperComposePlayerState) {
    // With no Activity reachable from the context, every window call below is a no-op.
    val activity = (LocalContext.current).getActivity()

    // Runs on each player state change: playing sets the flag, PAUSED or PAUSED_AD clears it, and
    // any other state leaves it unchanged.
    LaunchedEffect(composePlayerState.playerState) {
        if (composePlayerState.playerState.isPlaying()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (composePlayerState.playerState == JasperPlayerState.PAUSED ||
            composePlayerState.playerState == JasperPlayerState.PAUSED_AD
        ) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Each instance counts itself on entering and sets the flag immediately, before any playback
    // state arrives. Re-keying on activity disposes first, so the count stays balanced.
    DisposableEffect(activity) {
        JasperComposeViewCounter.counter.incrementAndGet()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            // Only the last instance to leave clears the flag; for example, with two players the
            // first disposal brings the count to 1 and leaves the screen on, the second brings it
            // to 0 and clears it.
            if (JasperComposeViewCounter.counter.decrementAndGet() == 0) {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
