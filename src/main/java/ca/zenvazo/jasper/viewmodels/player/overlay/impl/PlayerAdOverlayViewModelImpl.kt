/*
 * Builds the reactive state behind the player's ad overlay: back, fullscreen, play/pause, skip,
 * learn-more, cast and close-float buttons, plus ad time, counter and tooltip labels and a
 * progress bar. Each property is a Publisher derived from the player engine, the current ad
 * break's properties or the cast use case, so the UI only subscribes and never polls. Button
 * actions call into the player, then report to actionDelegate and userInteractionMonitor. A few
 * derived streams (isPauseAction, remainingAdsCount, skipButtonText) are shared so that several
 * properties reuse one upstream subscription. Player, chromecast and advertising configuration are
 * read when the object is built, so any visibility that depends only on configuration is fixed for
 * its lifetime.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isCastingButtonVisibleDuringAds
import ca.zenvazo.jasper.api.config.models.isCastingEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.formatSecondsToMinutesSeconds
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.VolumeControlViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

@Instrumented
open class PlayerAdOverlayViewModelImpl(
    i18N: I18N,
    private val player: KorePlayerEngine,
    private val playerAdsProperties: PlayerAdsProperties,
    userInteractionMonitor: UserInteractionMonitor,
    shouldBeAccessible: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    private val actionDelegate: JasperControlActionDelegate,
    isPlayingAd: Publisher<Boolean>,
    overlayViewModelFactory: JasperControlOverlayViewModelFactory
) : MutableViewModel(), JasperPlayerAdOverlayViewModel {

    /**
     * Kept as an internal field as well as a constructor parameter, so that code outside the class
     * but in the same module can reach the monitor that this overlay reports to.
     */
    internal val userInteractionMonitor = userInteractionMonitor
    /**
     * Both configurations are read once here, so the hidden flags built from them (back arrow,
     * fullscreen, ad information container) do not react to later configuration changes.
     */
    private val playerConfiguration = player.configuration.playerConfiguration
    private val advertisingConfiguration = player.configuration.advertisingConfiguration

    /**
     * Shared so that every subscriber, subclasses included, uses one subscription to the player
     * state rather than opening one each.
     */
    protected val sharedPlayerState = player.playerState.shared()

    override var accessibilityLabel: Publisher<String> = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER))

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        just(
            ViewModelAccessibilityHint(
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER_HINT)
            )
        )

    override val backButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(JasperImageResource.BACK_BUTTON, JasperImageResource.BACK_BUTTON_HIGHLIGHTED))
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        action = just(
            ViewModelAction {
                // The Back interaction is recorded before navigation starts, so it is logged even
                // if navigating away tears down the overlay.
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
                player.navigateBack()
            }
        )
        // Hidden is the inverse of the back-arrow setting: with the arrow enabled the stream emits
        // false and the button shows.
        hidden = just(playerConfiguration.isBackArrowEnabled()).reverse()
    }

    override val fullscreenButton: MutableButtonViewModel = button {
        accessibilityElement = shouldBeAccessible
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))
        imageResource = player.isFullscreen.map {
            if (it) {
                StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
            } else {
                StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
            }
        }
        action = just(
            ViewModelAction {
                // The fullscreen state is read before toggling, so the interaction reports the
                // state the user left; for example, a tap while isFullscreen is true reports true.
                Promise.from(player.isFullscreen).onSuccess { isFullscreen ->
                    player.toggleFullscreen()
                    notifyUserInteraction(
                        UserInteractionFactory.onFullScreen(isFullscreen)
                    )
                }
            }
        )
        // When fullscreen is enabled in configuration, the button is hidden only on mobile web
        // running iOS (see isIosWebMobile); when it is disabled, the button is always hidden.
        hidden = when {
            playerConfiguration.isFullscreenEnabled() -> just(isIosWebMobile(player.platformInformation))
            else -> just(true)
        }
    }

    /**
     * True whenever the next toggle interaction is anything other than Play, which means the
     * player is currently playing and the button should offer Pause. distinctUntilChanged drops
     * repeated values, and shared lets the image, label, hint and Android TV hint streams all
     * reuse one subscription.
     */
    private val isPauseAction = player.nextUserInteractionOnTogglePlayPause.map { userInteraction ->
        when (userInteraction) {
            is JasperUserInteraction.Play -> false
            else -> true
        }
    }.distinctUntilChanged().shared()

    override val playPauseButton: MutableButtonViewModel = button {
        accessibilityElement = shouldBeAccessible
        imageResource = isPauseAction.map { isPauseAction ->
            if (isPauseAction) {
                StateSelector(JasperImageResource.PAUSE_BUTTON, JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED)
            } else {
                StateSelector(JasperImageResource.PLAY_BUTTON, JasperImageResource.PLAY_BUTTON_HIGHLIGHTED)
            }
        }

        accessibilityLabel = isPauseAction.map { isPauseAction ->
            if (isPauseAction) {
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
            } else {
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
            }
        }

        accessibilityHint = isPauseAction.map {
            if (it) {
                ViewModelAccessibilityHint(
                    label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                    hintAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT),
                )
            } else {
                ViewModelAccessibilityHint(
                    label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                    hintAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                )
            }
        }

        action = just(
            ViewModelAction {
                // Reads the current next-interaction value once per tap. A Play interaction starts
                // playback and any other kind pauses; the same interaction is then sent to the
                // monitor and the delegate, so what is logged always matches the command issued.
                Promise.from(player.nextUserInteractionOnTogglePlayPause).onSuccess { userInteraction ->
                    when (userInteraction) {
                        is JasperUserInteraction.Play -> player.play()
                        else -> player.pause()
                    }
                    userInteractionMonitor.onUserInteraction(userInteraction)
                    actionDelegate.onPlayerInteraction()
                }
            }
        )
    }

    /**
     * Carries the same pause/play hint as playPauseButton, with the TV hint prefix added, for
     * Android TV focus announcements.
     */
    override val playPauseButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        isPauseAction.map { isPauseAction ->
            if (isPauseAction) {
                JasperAndroidTvViewModelAccessibilityHint(
                    accessibilityHint = ViewModelAccessibilityHint(
                        label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                        hintAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT),
                    ),
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
                )
            } else {
                JasperAndroidTvViewModelAccessibilityHint(
                    accessibilityHint = ViewModelAccessibilityHint(
                        label = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                        hintAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT),
                    ),
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
                )
            }
        }

    /**
     * True only while the cast connection is CONNECTED or CONNECTING and this player's id is the
     * active one. A connected session playing another player's media yields false.
     */
    private val isCastingToThisPlayer: Publisher<Boolean> =
        castRemoteUseCase.castConnectionState.safeCombine(castRemoteUseCase.activePlayerId).map { (castState, activePlayerId) ->
            listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING).contains(castState) &&
                activePlayerId.value == player.playerId
        }

    /**
     * Counts the ads left in the break, floored at zero. For example, position 2 of 5 gives 3, and
     * a position past the total, such as 6 of 5, gives 0 rather than a negative count.
     */
    private val remainingAdsCount: Publisher<Int> =
        playerAdsProperties.adPosition.safeCombine(playerAdsProperties.adBreakTotalAds).map { (adPosition, adBreakTotalAds) ->
            Math.max(adBreakTotalAds - adPosition, 0)
        }.shared()

    /**
     * The remaining count is passed as the translation's count argument; distinctUntilChanged
     * keeps the button text and accessibility label from being re-emitted when the count is
     * unchanged.
     */
    private val skipButtonText: Publisher<String> = remainingAdsCount.map { remainingAdsCount ->
        i18N.t(JasperKWordTranslation.AD_SKIP_BREAK_BUTTON, remainingAdsCount)
    }.distinctUntilChanged().shared()

    override val skipButton: MutableButtonViewModel = button {
        text = skipButtonText
        accessibilityLabel = skipButtonText
        imageResource = just(StateSelector(JasperImageResource.CALL_TO_ACTION_BUTTON))
        imageAlignment = just(Alignment.RIGHT)
        action = just(
            ViewModelAction {
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.SkipAds)
                actionDelegate.onTapAdBreakSkipButton()
            }
        )
        // A floating or picture-in-picture player always hides the skip button. Otherwise
        // switchMap subscribes to the break's skippable flag and drops that subscription again as
        // soon as the player floats or enters PiP.
        hidden = player.isFloating.safeCombine(player.isPictureInPictureActive).switchMap { (isFloating, isPiPActive) ->
            if (isFloating or isPiPActive) {
                just(true)
            } else {
                playerAdsProperties.adBreakSkippable.reverse()
            }
        }.distinctUntilChanged()
    }

    override val skipButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        remainingAdsCount.map { remainingAdsCount ->
            JasperAndroidTvViewModelAccessibilityHint(
                ViewModelAccessibilityHint(
                    label = i18N.t(JasperKWordTranslation.ACCESSIBILITY_SKIP_ADS_BUTTON_HINT, remainingAdsCount)
                ),
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
            )
        }

    /**
     * Built from the same i18N, player and delegate, so volume changes made from the ad overlay
     * reach the same player engine.
     */
    override val volumeControl: VolumeControlViewModelImpl = VolumeControlViewModelImpl(i18N, player, actionDelegate)

    override val adTimestampLabel: LabelViewModel = label {
        // Null time and duration values are filtered out, so the label shows nothing until both
        // have arrived. Both are treated as seconds and joined with " / ", current time first.
        text = playerAdsProperties.adCurrentTime.filterNotNull().safeCombine(playerAdsProperties.adDuration.filterNotNull()).map { (currentTime, adDuration) ->
            currentTime.seconds.toTimestampLabel() + " / " + adDuration.seconds.toTimestampLabel()
        }
    }

    override val adCounterLabel: LabelViewModel = label {
        // Position and total are passed as named string parameters for the translation to place
        // into the text.
        text = playerAdsProperties.adPosition.safeCombine(playerAdsProperties.adBreakTotalAds).map { (adPosition, adBreakTotalAds) ->
            val parameters = arrayOf("position" to adPosition.toString(), "total" to adBreakTotalAds.toString())
            i18N.t(JasperKWordTranslation.AD_COUNT_LABEL, *parameters)
        }
        // Hidden when the break has one ad or none, so "1 of 1" is never shown.
        hidden = playerAdsProperties.adBreakTotalAds.map { totalAds ->
            totalAds <= 1
        }
    }
    override val adDurationLabel: LabelViewModel = label {
        text = playerAdsProperties.adDuration.filterNotNull().map { adDuration ->
            val timedText = adDuration.seconds.toTimestampLabel()
            timedText
        }
    }
    override val adCurrentTimeLabel: LabelViewModel = label {
        text = playerAdsProperties.adCurrentTime.filterNotNull().map { currentTime ->
            val timedText = currentTime.seconds.toTimestampLabel()
            timedText
        }
    }
    override val adRemainingTimeLabel: LabelViewModel = label {
        text = playerAdsProperties.adCurrentTime.filterNotNull().safeCombine(playerAdsProperties.adDuration.filterNotNull()).map { (currentTime, adDuration) ->
            val remainingTime = Math.max(adDuration - currentTime, 0L)
            val parameters = arrayOf("remainingTime" to remainingTime.toString())
            i18N.t(JasperKWordTranslation.AD_REMAINING_TIME, remainingTime.toInt(), *parameters)
        }
    }
    override val adRemainingTimeLabelShort: LabelViewModel = label {
        text = playerAdsProperties.adCurrentTime.filterNotNull().safeCombine(playerAdsProperties.adDuration.filterNotNull()).map { (currentTime, adDuration) ->
            val remainingTime = Math.max(adDuration - currentTime, 0L)
            // Uses the same floored remaining time as adRemainingTimeLabel, formatted as minutes
            // and seconds instead of translated text.
            formatSecondsToMinutesSeconds(remainingTime)
        }
    }

    override val progressBar: JasperProgressBarViewModelImpl = JasperProgressBarViewModelImpl(
        currentTime = playerAdsProperties.adCurrentTime.filterNotNull(),
        duration = playerAdsProperties.adDuration.filterNotNull()
    ).also {
        // The progress bar follows ad playback only: it is hidden whenever isPlayingAd emits
        // false.
        it.hidden = isPlayingAd.map { isPlayingAd -> !isPlayingAd }
    }

    override val adLearnMoreButton: MutableButtonViewModel = button {
        text = just(i18N.get(JasperKWordTranslation.AD_LEARN_MORE))
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_LEARN_MORE))
        accessibilityHint = just(ViewModelAccessibilityHint(i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_LEARN_MORE_HINT)))
        imageResource = just(StateSelector(JasperImageResource.EXTERNAL_LINK))
        imageAlignment = just(Alignment.RIGHT)
        // The action is rebuilt whenever the click-through URL or the CSAI flag changes, so a tap
        // always uses the latest pair. A null or blank URL makes the tap do nothing.
        action = playerAdsProperties.adClickThroughUrl.safeCombine(playerAdsProperties.isInCsaiAdBreak).map {
            val clickThroughUrl = it.first
            val isInAdBreak = it.second
            ViewModelAction {
                if (!clickThroughUrl.isNullOrBlank()) {
                    player.pause()
                    // Being inside a CSAI ad break marks the click as CSAI; any other case is
                    // reported as SSAI.
                    val adInsertionType = if (isInAdBreak) JasperAdInsertionType.CSAI else JasperAdInsertionType.SSAI
                    player.onAdClickThrough((it as? Boolean) ?: false, clickThroughUrl, adInsertionType)
                    actionDelegate.onPlayerInteraction()
                    userInteractionMonitor.onUserInteraction(JasperUserInteraction.VideoAdLearnMore)
                }
            }
        }
        // Apart from the floating and PiP cases, the button is hidden exactly when the URL is null
        // or blank, which matches the cases where its action does nothing.
        hidden = player.isFloating.safeCombine(player.isPictureInPictureActive).switchMap { (isFloating, isPiPActive) ->
            if (isFloating or isPiPActive) {
                just(true)
            } else {
                playerAdsProperties.adClickThroughUrl.map { adBreakClickThroughUrl ->
                    adBreakClickThroughUrl.isNullOrBlank()
                }
            }
        }
    }

    override val adClickThroughUrl: MutableLabelViewModel = label {
        // A null click-through URL is shown as an empty string, so the label text never receives
        // null.
        text = playerAdsProperties.adClickThroughUrl.map { it.orEmpty() }
    }

    override val castButton: MutableButtonViewModel = button {
        this.accessibilityElement = shouldBeAccessible
        this.accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.CAST_BUTTON, selected = JasperImageResource.CAST_BUTTON_HIGHLIGHTED))
        selected = isCastingToThisPlayer
        // The tap logic depends on both values. Casting to this player ends the session. A
        // connected session that is not bound here rebinds it to this player. In any other state
        // the receiver picker opens, and this player is made active only if the picker succeeds; a
        // failure is logged. The CastMenu interaction is recorded in every branch.
        action = isCastingToThisPlayer.safeCombine(castRemoteUseCase.castConnectionState).map {
            val isCastingToThisPlayer = it.first
            val castState = it.second
            ViewModelAction {
                if (isCastingToThisPlayer) {
                    castRemoteUseCase.endSession()
                } else {
                    when (castState) {
                        JasperCastState.CONNECTED -> castRemoteUseCase.setActivePlayerId(player.playerId)
                        else -> {
                            castRemoteUseCase.showCastReceiverSelector().onSuccess {
                                castRemoteUseCase.setActivePlayerId(player.playerId)
                            }.onError {
                                JasperLogger.instance.e(TAG, "Unable to request cast session ${it.message}")
                            }
                        }
                    }
                }
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CastMenu)
            }
        }
        // Shown only if casting is enabled, the cast button is configured to stay visible during
        // ads, and casting is currently available; even then, a floating player hides it. Any
        // other combination hides it.
        hidden = player.isCastingAvailable.safeCombine(player.isFloating).map {
            val isCastingAvailable = it.first
            val isFloating = it.second
            val chromecastConfiguration = player.configuration.chromecastConfiguration
            if (chromecastConfiguration.isCastingEnabled() &&
                chromecastConfiguration.isCastingButtonVisibleDuringAds() &&
                isCastingAvailable
            ) {
                isFloating
            } else {
                true
            }
        }
    }

    override val castButtonTooltip: MutableLabelViewModel = label {
        text = just(i18N.get(JasperKWordTranslation.TOOLTIP_CAST_BUTTON))
    }

    override val playPauseButtonTooltip: MutableLabelViewModel = label {
        // Offers Pause only in the PLAYING_AD state; PAUSED_AD and every other state show the Play
        // tooltip.
        text = player.playerState.map { playerState ->
            when (playerState) {
                JasperPlayerState.PLAYING_AD -> i18N.get(JasperKWordTranslation.TOOLTIP_PAUSE)
                JasperPlayerState.PAUSED_AD -> i18N.get(JasperKWordTranslation.TOOLTIP_PLAY)
                else -> i18N.get(JasperKWordTranslation.TOOLTIP_PLAY)
            }
        }
    }

    override val accessibilityButtonRole: Publisher<String> = just(
        i18N.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON)
    )

    override val fullScreenButtonTooltip: MutableLabelViewModel = label {
        text = player.isFullscreen.map { isFullscreen ->
            if (isFullscreen) {
                i18N.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
            } else {
                i18N.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
            }
        }
    }

    override val closeFloatPlayerButton: MutableButtonViewModel = button {
        // isFloatingEnabled is read once, when the object is built: when it is false the close
        // button stays hidden; when it is true the button shows only while the player floats.
        hidden = if (player.isFloatingEnabled) {
            player.isFloating.reverse()
        } else {
            just(true)
        }
        imageResource = just(StateSelector(JasperImageResource.CLOSE_BUTTON, selected = JasperImageResource.CLOSE_BUTTON))
        action = just(
            ViewModelAction {
                // Playback is paused before the player leaves floating mode, so the player is
                // already paused when it docks.
                player.pause()
                player.setIsFloating(false)
            }
        )
    }

    /**
     * For VOD content with SSAI enabled, the container follows isInCsaiAdBreak, so it is hidden
     * during a CSAI break. Live content, and any isLive value other than false, keeps it hidden.
     */
    override val adInformationContainerHidden: Publisher<Boolean> = player.isLive.switchMap { isLive ->
        if (isLive == false && advertisingConfiguration?.videoAd?.ssai.isEnabledForVOD()) {
            playerAdsProperties.isInCsaiAdBreak
        } else {
            just(true)
        }
    }

    /**
     * The AirPlay items are created by the factory on first access only, so the factory is not
     * called for them if nothing reads these properties.
     */
    override val airplayMessage: LabelViewModel by lazy {
        overlayViewModelFactory.createAirplayMessageLabel()
    }

    override val airplayButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createAirplayButton()
    }

    override val fakeAirplayButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createFakeAirplayButton()
    }

    /**
     * Notifies the delegate before the monitor, which is the reverse of the order used by several
     * inline actions above.
     */
    private fun notifyUserInteraction(userInteraction: JasperUserInteraction) {
        actionDelegate.onPlayerInteraction()
        userInteractionMonitor.onUserInteraction(userInteraction)
    }

    /**
     * All three conditions must hold: the web platform, running on a mobile browser, on iOS.
     * Native apps and desktop web therefore return false.
     */
    private fun isIosWebMobile(platformInformation: JasperPlatformInformation): Boolean {
        return (
            platformInformation.platform == JasperPlatform.WEB &&
                platformInformation.isWebOnMobile &&
                platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS
            )
    }

    companion object {
        private const val TAG = "JasperPlayerAdOverlayViewModel"
    }
}
