/*
 * Drives a play/pause button from the player's streams. Player state is reduced to a shared
 * playing flag, and that flag plus the linear-playback flag chooses the icon, the accessibility
 * label and hint, and the interaction type reported when the button is tapped. Visibility is
 * worked out separately from raw player state, the scrubbing flag and the platform, then observed
 * on the UI thread. Accessibility exposure is derived from that visibility stream.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatform.ANDROID_TV
import ca.zenvazo.jasper.player.JasperPlatform.WEB
import ca.zenvazo.jasper.player.JasperPlatform.WEB_TV
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerState.BUFFERING
import ca.zenvazo.jasper.player.JasperPlayerState.ENDED
import ca.zenvazo.jasper.player.JasperPlayerState.PLAYING
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType.PAUSE
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType.PLAY
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType.STOP
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperPlayPauseButtonViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

internal class JasperPlayPauseButtonViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    platform: JasperPlatform,
    requiresLinearPlayback: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel(), JasperPlayPauseButtonViewModel {
    /**
     * Both PLAYING and BUFFERING count as playing, so a stall does not change the icon.
     * distinctUntilChanged drops a repeat such as PLAYING followed by BUFFERING, and
     * startWith(false) supplies a value before any player state arrives. shared is applied because
     * four streams below subscribe to this one.
     */
    private val isPlaying = playerState
        .map { playerState -> playerState == PLAYING || playerState == BUFFERING }
        .distinctUntilChanged()
        .startWith(false)
        .shared()

    /**
     * The first value of the combined pair is the playing flag. While playing, the button offers
     * stop in linear playback and pause otherwise; when not playing it shows play. For example,
     * playing with linear playback true yields the STOP_BUTTON image paired with its highlighted
     * variant.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        isPlaying.safeCombine(requiresLinearPlayback).map {
            val isCurrentlyPaused = it.first
            val isLinearPlayback = it.second
            if (isCurrentlyPaused) {
                if (isLinearPlayback) {
                    StateSelector(JasperImageResource.STOP_BUTTON, JasperImageResource.STOP_BUTTON_HIGHLIGHTED)
                } else {
                    StateSelector(JasperImageResource.PAUSE_BUTTON, JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED)
                }
            } else {
                StateSelector(JasperImageResource.PLAY_BUTTON, JasperImageResource.PLAY_BUTTON_HIGHLIGHTED)
            }
        }

    /**
     * Uses the same three-way choice as the icon, so the spoken label matches the action the image
     * shows.
     */
    override var accessibilityLabel: Publisher<String> =
        isPlaying.safeCombine(requiresLinearPlayback).map {
            val isCurrentlyPaused = it.first
            val isLinearPlayback = it.second
            when {
                isCurrentlyPaused -> {
                    val accessibilityTranslationKey = when {
                        isLinearPlayback -> JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON
                        else -> JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON
                    }
                    i18n[accessibilityTranslationKey]
                }
                else -> i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON]
            }
        }

    /**
     * Each hint pairs a hint text with an announcement text. Both are chosen by the same playing
     * and linear-playback branches as the label.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint?> =
        isPlaying.safeCombine(requiresLinearPlayback).map {
            val isCurrentlyPaused = it.first
            val isLinearPlayback = it.second
            when {
                isCurrentlyPaused -> {
                    val accessibilityTranslationKey = when {
                        isLinearPlayback -> JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT
                        else -> JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT
                    }

                    val accessibilityAnnouncementTranslationKey = when {
                        isLinearPlayback -> JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT
                        else -> JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT
                    }
                    ViewModelAccessibilityHint(
                        i18n[accessibilityTranslationKey],
                        i18n[accessibilityAnnouncementTranslationKey]
                    )
                }
                else -> ViewModelAccessibilityHint(
                    i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT],
                    i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT]
                )
            }
        }

    /**
     * A new action is built on each combined emission, including every player state change, and it
     * captures the current playing and linear flags. Tapping while playing with linear playback
     * reports STOP through onTogglePlayPause.
     */
    override var action: Publisher<ViewModelAction?> =
        playerState.safeCombine(isPlaying, requiresLinearPlayback).map {
            val isCurrentlyPaused = it.second
            val isLinearPlayback = it.third
            ViewModelAction {
                actionDelegate.onTogglePlayPause(isCurrentlyPaused.toInteractionType(isLinearPlayback))
            }
        }

    /**
     * On WEB, WEB_TV and ANDROID_TV the button hides only once playback has ENDED. On every other
     * platform it hides while BUFFERING or while the scrubbing flag is true. Results are delivered
     * on the UI thread dispatch queue.
     */
    override var hidden: Publisher<Boolean> =
        hideControlsWhileScrubbing.safeCombine(playerState.distinctUntilChanged()).map {
            val isScrubbing = it.first
            val playerState = it.second
            when (platform) {
                WEB,
                WEB_TV,
                ANDROID_TV -> playerState == ENDED
                else -> playerState == BUFFERING || isScrubbing
            }
        }.observeOn(UIThreadDispatchQueue())

    /**
     * Passes this instance's own hidden stream, so accessibility exposure follows the visibility
     * computed above.
     */
    override var isAccessibilityElement: Publisher<Boolean> =
        shouldBeAccessible.isAccessibilityElement(this@JasperPlayPauseButtonViewModelImpl.hidden)

    /**
     * Maps the playing flag to the interaction a tap performs. True with linear playback gives
     * STOP, true alone gives PAUSE, and false gives PLAY.
     */
    private fun Boolean.toInteractionType(isLinearPlayback: Boolean): JasperUserInteractionType {
        return when {
            this && isLinearPlayback -> STOP
            this -> PAUSE
            else -> PLAY
        }
    }
}
