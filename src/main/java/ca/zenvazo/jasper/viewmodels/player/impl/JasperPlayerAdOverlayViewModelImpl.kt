/*
 * Builds the reactive view models for the overlay shown while an ad plays: buttons, labels, a
 * progress bar and a volume control, each exposing publishers derived from the player's streams
 * and the brand configuration. The fullscreen, volume and learn-more actions, and the play/pause
 * tap, notify the control delegate; most actions also report an interaction to the player. A
 * single castConnected stream hides the timing widgets, swaps the ad counter text, disables the
 * learn-more action and selects the cast button. The play/pause and fullscreen actions read the
 * player's current value once through a Promise before they act.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.JasperVolumeControlViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Every property is built eagerly in declaration order when the instance is created, so any
 * property that reads castConnected or brandConfiguration must stay declared after them.
 */
internal class JasperPlayerAdOverlayViewModelImpl(
    i18N: I18N,
    private val player: JasperKorePlayer,
    platformInformation: JasperPlatformInformation,
    shouldBeAccessible: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    private val actionDelegate: JasperControlActionDelegate
) : MutableViewModel(), JasperPlayerAdOverlayViewModel {
    /**
     * The text is resolved once at construction and wrapped with just(), so it stays fixed for the
     * life of the instance.
     */
    override var accessibilityLabel: Publisher<String> = i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER).just()
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = ViewModelAccessibilityHint(
        label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER_HINT)
    ).just()

    /**
     * Read once, so the back arrow and fullscreen visibility reflect the configuration present at
     * construction only.
     */
    private val brandConfiguration: JasperBrandPlayerConfiguration = player.brandConfiguration.playerConfiguration
    /**
     * Shared so that the several play/pause streams derived from it can reuse one upstream
     * subscription.
     */
    private val playerStateShared = player.playerState.shared()

    /**
     * True only for the web platform running on a mobile iOS browser, where the fullscreen button
     * is hidden.
     */
    private fun JasperPlatformInformation.isWebOnMobileIos(): Boolean {
        return platform == JasperPlatform.WEB && isWebOnMobile && webMobileOS == JasperPlatformWebMobileOS.IOS
    }

    /**
     * Notifies the control delegate first, then forwards the interaction to the player; the volume
     * control also receives this function as its interaction callback.
     */
    private fun handleUserInteraction(userInteraction: JasperUserInteraction) {
        actionDelegate.onPlayerInteraction()
        player.onUserInteraction(userInteraction)
    }

    override val backButton: MutableButtonViewModel = button {
        imageResource = StateSelector(JasperImageResource.BACK_BUTTON, JasperImageResource.BACK_BUTTON_HIGHLIGHTED).just()
        action = ViewModelAction { player.navigateBack() }.just()
        // The hidden flag is the reverse of the brand flag: an enabled back arrow gives false, so
        // the button is shown.
        hidden = brandConfiguration.isBackArrowEnabled().just().reverse()
    }

    override val fullscreenButton: MutableButtonViewModel = button {
        accessibilityElement = shouldBeAccessible
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON).just()
        imageResource = player.isFullscreen.map {
            if (it) StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
            else StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
        }
        action = ViewModelAction {
            // The flag is read before toggling, so the reported interaction carries the prior
            // state, for example true when leaving fullscreen.
            Promise.from(player.isFullscreen).onSuccess { isFullscreen ->
                player.toggleFullscreen()
                handleUserInteraction(UserInteractionFactory.onFullScreen(isFullscreen))
            }
        }.just()
        // Hidden whenever the brand disables fullscreen; when it is enabled, hidden only on mobile
        // iOS web.
        hidden = if (brandConfiguration.isFullscreenEnabled()) {
            platformInformation.isWebOnMobileIos().just()
        } else {
            true.just()
        }
    }

    override val playPauseButton: MutableButtonViewModel = button {
        accessibilityElement = shouldBeAccessible
        // BUFFERING counts as playing, so the pause icon stays up during a buffer;
        // distinctUntilChanged drops repeats, startWith(false) shows the play icon before any
        // state arrives, and shared() lets the image, label and hint reuse the same stream.
        val isPlayingAdState = playerStateShared
            .map { (it == JasperPlayerState.PLAYING_AD || it == JasperPlayerState.BUFFERING) }
            .distinctUntilChanged()
            .startWith(false)
            .shared()

        imageResource = isPlayingAdState.map {
            if (it) {
                StateSelector(JasperImageResource.PAUSE_BUTTON, JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED)
            } else {
                StateSelector(JasperImageResource.PLAY_BUTTON, JasperImageResource.PLAY_BUTTON_HIGHLIGHTED)
            }
        }

        accessibilityLabel = isPlayingAdState.map {
            if (it) i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON) else i18N.get(
                JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON
            )
        }

        accessibilityHint = isPlayingAdState.map {
            if (it) {
                ViewModelAccessibilityHint(
                    label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                    hintAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                )
            } else {
                ViewModelAccessibilityHint(
                    label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                    hintAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                )
            }
        }

        action = ViewModelAction {
            // Unlike the icon, the tap acts only in PLAYING_AD or PAUSED_AD; in BUFFERING or any
            // other state playback is left alone, yet the delegate is still notified.
            Promise.from(player.playerState).onSuccess {
                when (it) {
                    JasperPlayerState.PLAYING_AD -> player.pause()
                    JasperPlayerState.PAUSED_AD -> player.play()
                    else -> {}
                }
                actionDelegate.onPlayerInteraction()
            }
        }.just()
    }

    /**
     * Receives the player's streams and setter references; its interaction reports go through
     * handleUserInteraction, so the delegate hears about volume changes too.
     */
    override val volumeControl: JasperVolumeControlViewModelImpl = JasperVolumeControlViewModelImpl(
        player.isMuted,
        player.volume,
        player.platformInformation.isWebOnMobile,
        player::setVolume,
        player::setMute,
        this::handleUserInteraction,
        i18N
    )

    // True while a cast session is active or starting for this player
    private val castConnected = castRemoteUseCase.castConnectionState.safeCombine(
        castRemoteUseCase.activePlayerId
    ).map { (state, activePlayerId) ->
        listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING).contains(state) &&
            activePlayerId.value == player.playerId
    }

    override val adBreakTimestampLabel: LabelViewModel = label {
        // Both values are read as seconds and each is formatted by toTimestampLabel, then joined
        // with " / " to give current over total time.
        text = player.adBreakCurrentTime.safeCombine(
            player.adBreakDuration
        ).map { (currentTime, duration) ->
            currentTime.toDuration(DurationUnit.SECONDS).toTimestampLabel() + " / " +
                duration.toDuration(DurationUnit.SECONDS).toTimestampLabel()
        }
        hidden = castConnected
    }

    override val adBreakCounterLabel: LabelViewModel = label {
        text = player.adBreakAdPosition.safeCombine(
            player.adBreakTotalAds, castConnected
        ).map {
            // The third value is castConnected; while casting, a fixed casting text replaces the
            // count, otherwise position 2 of total 3 fills the "position" and "total" placeholders
            // with "2" and "3".
            if (it.third) {
                i18N.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL)
            } else {
                i18N.t(JasperKWordTranslation.AD_COUNT_LABEL, Pair("position", it.first.toString()), Pair("total", it.second.toString()))
            }
        }

        // Hidden only when not casting and the break holds at most one ad; total 1 while not
        // casting hides it, total 1 while casting shows the casting text.
        hidden = castConnected.safeCombine(
            player.adBreakTotalAds
        ).map { it.second <= 1 && !it.first }
    }

    override val adBreakRemainingTimeLabel: LabelViewModel = label {
        text = player.adBreakCurrentTime.safeCombine(player.adBreakDuration).map {
            // Remaining time is duration minus current time, passed through toString rather than
            // toTimestampLabel; for example 30 and 12 give 18.
            i18N.t(JasperKWordTranslation.AD_REMAINING_TIME, Pair("remainingTime", (it.second - it.first).toString()))
        }
        hidden = castConnected
    }

    /**
     * Uses the same current-time and duration streams as the labels; its hidden flag is assigned
     * after construction so it also disappears while casting.
     */
    override val progressBar: JasperProgressBarViewModelImpl = JasperProgressBarViewModelImpl(player.adBreakCurrentTime, player.adBreakDuration).also {
        it.hidden = castConnected
    }

    override val adBreakClickThroughUrl: MutableLabelViewModel = label {
        text = player.adBreakClickThroughUrl
    }
    override val adBreakLearnMoreButton: MutableButtonViewModel = button {
        text = i18N.get(JasperKWordTranslation.AD_LEARN_MORE).just()
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_LEARN_MORE).just()
        accessibilityHint = ViewModelAccessibilityHint(
            label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_LEARN_MORE_HINT)
        ).just()
        // Emits ViewModelAction.none while casting so taps do nothing; each change of the cast
        // flag emits a fresh action.
        action = castConnected.map { isCastConnected ->
            if (isCastConnected) {
                ViewModelAction.none
            } else {
                ViewModelAction {
                    player.pause()
                    // The action argument is cast to Boolean, so the view must trigger this action
                    // with a Boolean value.
                    player.onAdClickThrough(it as Boolean)
                    actionDelegate.onPlayerInteraction()
                    // The player is paused and the click-through reported before the delegate and
                    // the interaction report.
                    player.onUserInteraction(JasperUserInteractionType.VIDEO_AD_LEARN_MORE.toUserInteraction())
                }
            }
        }

        // Hidden while casting or when the click-through URL is empty.
        hidden = castConnected.safeCombine(
            player.adBreakClickThroughUrl
        ).map { it.first || it.second.isEmpty() }
    }

    override val castButton: MutableButtonViewModel = button {
        accessibilityElement = shouldBeAccessible
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON).just()
        imageResource = StateSelector(
            JasperImageResource.CAST_BUTTON,
            selected = JasperImageResource.CAST_BUTTON_HIGHLIGHTED
        ).just()
        selected = castConnected

        // The action is rebuilt whenever either stream emits: connected for this player ends the
        // session; a CONNECTED session held by another player is taken over by setting this player
        // active; any other state opens the receiver picker and sets this player active only on
        // success, logging on failure.
        action = castConnected.safeCombine(castRemoteUseCase.castConnectionState).map {
            val isConnected = it.first
            val connectionState = it.second

            ViewModelAction {
                if (isConnected) {
                    castRemoteUseCase.endSession()
                } else {
                    when (connectionState) {
                        JasperCastState.CONNECTED -> castRemoteUseCase.setActivePlayerId(player.platformPlayer.playerId)
                        else ->
                            castRemoteUseCase.showCastReceiverSelector()
                                .onSuccess { castRemoteUseCase.setActivePlayerId(player.platformPlayer.playerId) }
                                .onError { exception ->
                                    JasperLogger.getInstance().e(
                                        "JasperPlayerAdOverlayViewModel",
                                        "Unable to request cast session ${exception.message}"
                                    )
                                }
                    }
                }
                // Reported in every branch, right away, without waiting for the picker result.
                player.onUserInteraction(JasperUserInteractionType.CAST_MENU.toUserInteraction())
            }
        }

        // Rebuilt when casting availability or floating state changes; the two casting flags on
        // the player are read at each emission rather than observed.
        hidden = player.isCastingAvailable.safeCombine(player.isFloating).map {
            val isCastingAvailable = it.first
            val isFloating = it.second

            // Hidden if casting is disabled or not shown during ads, then if casting is
            // unavailable; otherwise hidden only while the player floats.
            if (!player.isCastingEnabled || !player.isCastingButtonVisibleDuringAds) {
                true
            } else if (!isCastingAvailable) {
                true
            } else {
                isFloating
            }
        }
    }

    override val castButtonTooltip = label {
        text = i18N.get(JasperKWordTranslation.TOOLTIP_CAST_BUTTON).just()
    }

    override val playPauseButtonTooltip = label {
        // Any state other than PLAYING_AD shows the play tooltip, including BUFFERING, while the
        // icon shows pause during BUFFERING.
        text = player.playerState.map {
            when (it) {
                JasperPlayerState.PAUSED_AD -> i18N.get(JasperKWordTranslation.TOOLTIP_PLAY)
                JasperPlayerState.PLAYING_AD -> i18N.get(JasperKWordTranslation.TOOLTIP_PAUSE)
                else -> i18N.get(JasperKWordTranslation.TOOLTIP_PLAY)
            }
        }
    }

    override val fullScreenButtonTooltip = label {
        text = player.isFullscreen.map {
            if (it) {
                i18N.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
            } else {
                i18N.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
            }
        }
    }

    private val closeFloatingPlayerButton: MutableButtonViewModel = button {
        // With floating enabled, the button shows only while the player floats; otherwise it is
        // always hidden.
        hidden = if (player.isFloatingEnabled) {
            player.isFloating.reverse()
        } else {
            true.just()
        }

        imageResource = StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            selected = JasperImageResource.CLOSE_BUTTON
        ).just()

        // Pauses before leaving floating mode; this action does not notify the delegate or report
        // an interaction.
        action = ViewModelAction {
            player.pause()
            player.setIsFloating(false)
        }.just()
    }

    /**
     * Exposes the private instance, so every read returns the same button.
     */
    override val closeFloatPlayerButton: MutableButtonViewModel
        get() = closeFloatingPlayerButton

    companion object
}
