package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerCommand
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Defaults for every dependency come from jasperPlayerViewModel, and MutableViewModel calls are
 * delegated to it, so the overlay shares that model's state.
 */
internal class JasperControlOverlayViewModelImpl(
    private val jasperPlayerViewModel: JasperPlayerViewModel,
    controlOverlayViewModelFactory: JasperControlOverlayViewModelFactory =
        jasperPlayerViewModel.apiClient.jasperControlOverlayViewModelFactory,
    internal val playerConfiguration: JasperPlayerConfiguration = jasperPlayerViewModel.playerConfiguration,
    private val player: JasperPlayer = jasperPlayerViewModel.player,
    private val isFullscreen: Publisher<Boolean> = jasperPlayerViewModel.isFullscreen,
    private val isPlayerViewLarge: Publisher<Boolean> = jasperPlayerViewModel.isPlayerViewLarge,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> = jasperPlayerViewModel.contentMetadata,
    private val i18n: I18N = jasperPlayerViewModel.i18n,
    private val publisher: Publisher<Boolean> = jasperPlayerViewModel.publisher,
    private val isUserScrubbing: Publisher<Boolean> = jasperPlayerViewModel.isUserScrubbing,
) : JasperControlOverlayViewModel,
    MutableViewModel by jasperPlayerViewModel {
    /**
     * Built on first access, so the factory is only called if the button is used.
     */
    override val playPauseButtonViewModel by lazy {
        controlOverlayViewModelFactory.createPlayPauseButtonViewModel(isUserScrubbing)
    }

    // Skip controls are left out while an ad is playing or paused
    override val controlsList =
        player.playerStateFlow
            .safeCombine(
                player.activeContentFlow.map { (it as? JasperVod)?.isLive ?: true },
                isPlayerViewLarge.combine(
                    jasperPlayerViewModel.isAirplayStreaming,
                    ::isRewindEnabled,
                ),
                player.activeContentFlow.map {
                    // True when the content is not a JasperVod or is a VOD that is not live. This
                    // flag picks the stop image for the pause slot.
                    it !is JasperVod || !it.isLive
                },
            ).map { (playerState, isSkipForwardHidden, isSkipBackwardHidden, isStopButtonShown) ->
                val isPaused = playerState == JasperPlayerState.PAUSED || playerState == JasperPlayerState.PAUSED_AD
                // Only the image changes here. The command stays PAUSE whether the stop or pause
                // image is shown.
                val pauseImageResource =
                    if (isStopButtonShown) JasperImageResource.STOP_BUTTON_SMALL else JasperImageResource.PAUSE_BUTTON_SMALL
                val isAd = playerState == JasperPlayerState.PLAYING_AD || playerState == JasperPlayerState.PAUSED_AD
                // listOfNotNull keeps the slot order: skip backward, play or pause, skip forward.
                // Hidden entries drop out rather than leaving gaps.
                listOfNotNull(
                    JasperPlayerControl(JasperImageResource.SKIP_BACKWARD_BUTTON_SMALL, JasperPlayerCommand.SKIP_BACKWARD)
                        .takeIf { !isSkipBackwardHidden && !isAd },
                    JasperPlayerControl(JasperImageResource.PLAY_BUTTON_SMALL, JasperPlayerCommand.PLAY)
                        .takeIf { isPaused },
                    JasperPlayerControl(pauseImageResource, JasperPlayerCommand.PAUSE)
                        .takeIf { !isPaused },
                    JasperPlayerControl(JasperImageResource.SKIP_FORWARD_BUTTON_SMALL, JasperPlayerCommand.SKIP_FORWARD)
                        .takeIf { !isSkipForwardHidden && !isAd },
                )
            }

    override val closedCaptionsButton =
        button {
            optionsHeaderSelector = OptionsHeaderSelector.CLOSE

            action =
                player.subtitleLanguageOptions
                    .map {
                        viewModelAction { (mutableOverlayViewModel as JasperOverlayViewModelImpl).toggleOverlays() }
                    }.switchIfEmpty { viewModelAction { handleUserInteraction(OPEN_CAPTION_MENU.toUserInteraction()) } }

            imageResource =
                just(
                    StateSelector<JasperImageResource>(
                        default = CLOSED_CAPTIONS_BUTTON,
                        selected = CLOSED_CAPTIONS_BUTTON_HIGHLIGHTED,
                        highlighted = null,
                        disabled = null,
                    ),
                )

            hidden =
                just(true)
                    .switchIfEmpty {
                        not(isUserScrubbing.safeCombine(jasperPlayerViewModel.isCastingOnWeb).map { (isUserScrubbing, isCastingOnWeb) ->
                            isUserScrubbing || isCastingOnWeb ||
                                    (jasperPlayerViewModel.player.isFloating.value && playerConfiguration.floatingConfig?.isCaptionsEnabled != true)
                        }.combine(
                            player.subtitleLanguages.map {
                                it.isEmpty()
                            },
                            ::plus,
                        ))
                    }

            accessibilityElement = isAccessibilityElement(publisher, hidden)
        }

    override val closedCaptionsButtonTooltip =
        label {
            text = just(i18n[JasperKWordTranslation.TOOLTIP_CLOSED_CAPTIONS])
        }

    override val controlHoverFlow = MutableStateFlow<JasperPlayerControlResource?>(null)

    /**
     * Emits true once, on the first time the button is not hovered, then completes.
     */
    override val closedCaptionTooltipHiddenStreamFlow =
        not(closedCaptionsButton.hover)
            .filter { it }
            .take(1)

    override val titleLabel =
        label {
            // Falls back to an empty title while metadata has no value, as during loading or after
            // an error.
            text = contentMetadata.map { it.value()?.mainTitle.orEmpty() }
            // The title is shown only in fullscreen.
            hidden = isFullscreen.reverse()
            accessibilityElement = isAccessibilityElement(publisher, hidden)
        }

    override val closeFloatPlayerButton =
        button {
            accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON))
            // Hidden unless floating is enabled and the player is currently floating. With
            // floating disabled it stays hidden.
            hidden =
                if (player.isFloatingEnabled) {
                    player.isFloating.reverse()
                } else {
                    just(true)
                }
            accessibilityElement = isAccessibilityElement(publisher, hidden)
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.CLOSE_BUTTON,
                        highlighted = JasperImageResource.CLOSE_BUTTON,
                    ),
                )
            action =
                just(
                    ViewModelAction {
                        handleUserInteraction(JasperUserInteractionType.CLOSE_FLOAT_PLAYER.toUserInteraction())
                        player.pause()
                        player.setIsFloating(false)
                        player.navigateBack()
                    },
                )
        }

    override val pictureInPictureButton =
        button {
            accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON))
            // The action is rebuilt on each change of the PiP active state, so a tap exits or
            // enters based on the latest value.
            action =
                player.platformPlayer.isPictureInPictureActive().map { isPictureInPictureActive ->
                    ViewModelAction {
                        if (isPictureInPictureActive) {
                            handleUserInteraction(JasperUserInteractionType.EXIT_PICTURE_IN_PICTURE.toUserInteraction())
                            player.platformPlayer.exitPictureInPicture()
                        } else {
                            handleUserInteraction(JasperUserInteractionType.ENTER_PICTURE_IN_PICTURE.toUserInteraction())
                            player.platformPlayer.enterPictureInPicture()
                        }
                    }
                }
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.PICTURE_IN_PICTURE_BUTTON,
                        selected = JasperImageResource.PICTURE_IN_PICTURE_BUTTON_HIGHLIGHTED,
                    ),
                )
            // Always hidden when picture-in-picture is off in the configuration. Otherwise it is
            // hidden while scrubbing or casting on web. Past that, web hides it when PiP is
            // unavailable or the player is floating. Other platforms hide it when PiP is
            // unavailable, during AirPlay streaming, or when the view is large.
            hidden =
                if (playerConfiguration.isPictureInPictureEnabled) {
                    isUserScrubbing.safeCombine(player.isCastingOnWeb).switchMap { (isUserScrubbing, isCastingOnWeb) ->
                        if (isUserScrubbing || isCastingOnWeb) {
                            just(true)
                        } else {
                            player.isPictureInPictureAvailable.switchMap { isPictureInPictureAvailable ->
                                if (player.platformInformation.platform.isWeb(false)) {
                                    player.isFloating.map { isFloating -> !isPictureInPictureAvailable || isFloating }
                                } else {
                                    isPlayerViewLarge.safeCombine(jasperPlayerViewModel.isAirplayStreaming).map { (isPlayerViewLarge, isAirplayStreaming) ->
                                        !isPictureInPictureAvailable ||
                                            isAirplayStreaming ||
                                            isPlayerViewLarge
                                    }
                                }
                            }
                        }
                    }
                } else {
                    just(true)
                }
            accessibilityElement = isAccessibilityElement(publisher, hidden)
        }

    override val pictureInPictureTooltip =
        label {
            text = just(i18n.get(JasperKWordTranslation.TOOLTIP_PICTURE_IN_PICTURE))
        }

    override val castButton =
        button {
            imageResource = just(CAST_BUTTON_SMALL)
            hidden =
                player.availableCastManagers.combine(
                    player.platformPlayer.isCasting,
                    ::isCastButtonHidden,
                )
            accessibilityElement = isAccessibilityElement(publisher, hidden)
            // Re-emitted whenever the casting state or the active receiver channel changes, so the
            // action always carries the latest pair.
            action =
                safeCombine(
                    player.platformPlayer.isCasting,
                    player.activeReceiverChannel,
                    ::toOpenCastDialogAction,
                )
        }

    override val castButtonTooltip =
        label {
            text = just(i18n[JasperKWordTranslation.TOOLTIP_CAST_BUTTON])
        }

    /**
     * Shown with at least two cast managers, or at any time while casting. For example, one
     * manager and not casting gives hidden; one manager while casting gives shown. Null entries
     * still count toward the size.
     */
    private fun isCastButtonHidden(
        availableCastManagers: List<AvailableCastManager?>,
        isCasting: Boolean,
    ): Boolean = availableCastManagers.size < 2 && !isCasting

    private fun toOpenCastDialogAction(
        isCasting: Boolean,
        activeReceiverChannel: String?
    ): ViewModelAction =
        viewModelAction {
            condition(
                conditionValue = isCasting,
                dataState = dataStateValue(value = activeReceiverChannel),
            ) {
                handleUserInteraction(OPEN_CAST_DIALOG.toUserInteraction())
                player.platformPlayer.openCastDialog()
            }
        }

    /**
     * True only for a large view that is not AirPlay streaming. For example, a large view while
     * AirPlay streaming gives false.
     */
    private fun isRewindEnabled(
        isPlayerViewLarge: Boolean,
        isAirplayStreaming: Boolean,
    ): Boolean = !isAirplayStreaming && isPlayerViewLarge
}
