/*
 * Drives the remote-control screen shown while content plays on a cast receiver. It turns streams
 * from a JasperCastRemoteUseCase, the player configuration and the translation source into button,
 * label and seek bar view models. Upstream streams are shared and reduced to flags such as ended,
 * ad session, live, web loading and multiple languages. Each control combines those flags to set
 * its visibility, enabled state, icon and accessibility text. Taps call the use case or open a
 * panel through the delegate, and keyboard shortcuts reuse the buttons' own action publishers.
 * Properties initialize top to bottom, so each stream must be declared above the first control
 * that combines it.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.impl.UserScrubbingMonitorImpl
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.toDurationPublisher
import ca.zenvazo.jasper.viewmodels.actionIfVisible
import ca.zenvazo.jasper.viewmodels.base.JasperKeyboardShortcut
import ca.zenvazo.jasper.viewmodels.base.JasperViewModelAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.SeekBarViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Only castRemoteUseCase is kept as a property; the other constructor parameters are captured by
 * the initializer lambdas that need them, such as the isWeb checks and the translation lookups.
 */
@Instrumented
abstract class BaseCastViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    platformInformation: JasperPlatformInformation,
) : MutableViewModel(),
    JasperBaseCastViewModel,
    JasperControlActionDelegate {
    /**
     * Shared so the streams derived from it below, including isEpisodic and isWebLoading, reuse
     * one upstream subscription instead of opening one each.
     */
    protected val castContentItem: Publisher<JasperCastContentItem> = castRemoteUseCase.castReceiverContentItem.shared()
    /**
     * Feeds isEnded, playButtonAction and the seek bar's hidden flag, which all map this single
     * shared stream.
     */
    protected val castPlayerState: Publisher<JasperCastPlayerState> = castRemoteUseCase.castPlayerState.shared()
    /**
     * True only for ENDED; it switches castMessage to the end message and hides the skip,
     * captions, described video and language buttons.
     */
    protected val isEnded: Publisher<Boolean> =
        castPlayerState.map { playerState ->
            playerState == JasperCastPlayerState.ENDED
        }
    /**
     * Every control here that reads this flag hides itself while an ad session runs; the
     * play/pause button does not read it and stays visible.
     */
    protected val isAdSessionActive: Publisher<Boolean> = castRemoteUseCase.isAdSessionActive.shared()
    /**
     * Turns the play button's pause icons into stop icons and hides the skip buttons and the seek
     * bar.
     */
    protected val isLive: Publisher<Boolean> = castRemoteUseCase.isLive.shared()
    /**
     * Read only by the content switcher, which stays hidden for non-episodic items.
     */
    protected val isEpisodic: Publisher<Boolean> =
        castContentItem.map { castContentItem ->
            castContentItem.isEpisodic
        }
    /**
     * Passed to the seek bar and checked for a pending state in isWebLoading.
     */
    protected val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        castRemoteUseCase.contentMetadata.shared()
    /**
     * Captions reads this as !isCastSessionLoading in its enabled rule, while the other buttons
     * bind enabled to reverse() of it.
     */
    protected val isCastSessionLoading: Publisher<Boolean> = castRemoteUseCase.isCastSessionLoading.shared()

    /**
     * Read by the captions, described video, content switcher and info buttons to decide whether
     * each feature is turned on.
     */
    protected val configuration: Publisher<JasperConfigurationProvider> = configurationUseCase.configuration.shared()
    /**
     * Re-evaluates whenever any of the three track lists emits, and switchMap drops the previous
     * inner stream so only the latest combination counts. On web the result is a plain count: one
     * audio track, one extra audio track and no text tracks give 1 + 1 = 2 > 1, so the result is
     * true.
     */
    private val hasMultipleLanguages =
        safeCombine(
            castRemoteUseCase.audioTracks,
            castRemoteUseCase.textTracks,
            castRemoteUseCase.extraAudioTracks,
        ).switchMap { (audioTracks, textTracks, extraAudioTracks) ->
            if (platformInformation.platform.isWeb(false)) {
                // A null extraAudioTracks.value counts as zero extra tracks.
                just(audioTracks.size + (extraAudioTracks.value?.size ?: 0) > 1 || textTracks.size > 1)
            } else {
                // Other platforms merge every track into one list: each extra audio entry becomes
                // a JasperPlayerTrack.Audio with isSurroundSound forced to false, and the text
                // tracks are appended. The list is then wrapped in a one-value publisher and
                // handed to the hasMultipleLanguages extension.
                just(
                    audioTracks.plus(
                        extraAudioTracks.value?.map { audio ->
                            JasperPlayerTrack.Audio(
                                language = audio.language,
                                isDescribedVideo = audio.isDescribedVideo,
                                isSurroundSound = false,
                            )
                        } ?: emptyList(),
                    ).plus(textTracks),
                ).hasMultipleLanguages()
            }
        }
    /**
     * Read straight from the use case and not shared; described video hides when this is true.
     */
    private val hasSingleAudioTrack = castRemoteUseCase.audioTracks.map { audioTracks -> audioTracks.size == 1 }
    /**
     * Captions stays hidden unless this is true, so both zero and two or more text tracks hide it.
     */
    private val hasSingleTextTrack = castRemoteUseCase.textTracks.map { textTracks -> textTracks.size == 1 }
    protected open val shouldShowShimmer = castRemoteUseCase.shouldShowShimmer

    // On web, the controls wait until a content item and its metadata are available
    private val isWebLoading =
        safeCombine(
            castContentItem,
            contentMetadata,
        ).map { (castContentItem, contentMetadata) ->
            (castContentItem == JasperCastContentItem.none || contentMetadata.isPending()) &&
                platformInformation.platform.isWeb(false)
        }.shared().startWith(true)

    /**
     * Held through weakAtomicReference. Every use goes through ?., so while it is null the info,
     * content switcher and language buttons and the Escape key do nothing.
     */
    var delegate: Delegate? by weakAtomicReference()

    /**
     * Callbacks for actions this class hands off instead of sending to the use case. The info,
     * content switcher and language buttons and the Escape key call them.
     */
    interface Delegate {
        fun openInfoPanel()

        fun openContentSwitcher()

        fun openLanguagePanel()

        fun close()
    }

    // Dismiss banner ad button
    override val dismissBannerAdButton =
        button {
            text = dynamicI18N.i18N.get(JasperKWordTranslation.DISMISS_AD)
            accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_DISMISS_AD)
            action =
                just(
                    ViewModelAction {
                        castRemoteUseCase.dismissBannerAd()
                    },
                )
            // Hidden is the inverse of banner visibility, so the button appears exactly while the
            // banner ad is shown.
            hidden = castRemoteUseCase.isBannerAdVisible.map { !it }
        }

    // Cast message
    override val castMessage =
        label {
            // Re-emits when the device name, the ended flag or the translations change. Example:
            // while playing on a device named Living Room, the text is the CASTING_TO translation,
            // a space, then Living Room. Once the state is ENDED it becomes the end-playback
            // message and the name is dropped.
            text =
                safeCombine(
                    castRemoteUseCase.castDeviceFriendlyName,
                    isEnded,
                    dynamicI18N.i18N,
                ).map { (castDeviceFriendlyName, isEnded, i18n) ->
                    if (isEnded) {
                        i18n.get(JasperKWordTranslation.CASTING_END_PLAYBACK_MESSAGE)
                    } else {
                        "${i18n.get(JasperKWordTranslation.CASTING_TO)} $castDeviceFriendlyName"
                    }
                }
        }

    // Seek bar
    override val seekbar =
        SeekBarViewModelImpl(
            i18n = dynamicI18N,
            currentTimestamp = castRemoteUseCase.progressInMs.toDurationPublisher(),
            contentMetadata = contentMetadata,
            totalDuration = castRemoteUseCase.durationInMs.toDurationPublisher(),
            adBreaks = castRemoteUseCase.adBreaks,
            shouldBeAccessible = just(true),
            isLive = isLive,
            isCasting = just(true),
            bufferPercent = just(0),
            trickPlay = just(JasperTrickPlay.enabledWithoutCues()),
            useTimeOfDayAsLiveTimestamp = false,
            // Scrubbing is off for live, ads and the end: the bar is hidden then.
            isSeekBarHidden =
                safeCombine(
                    isLive,
                    castPlayerState.distinctUntilChanged(),
                ).map { (isLive, playerState) ->
                    isLive || playerState == JasperCastPlayerState.PLAYING_AD || playerState == JasperCastPlayerState.PAUSED_AD ||
                        playerState == JasperCastPlayerState.ENDED
                },
            actionDelegate = this,
            userScrubbingMonitor = UserScrubbingMonitorImpl(),
        )

    // Play Pause Button
    protected val playButtonAction: Publisher<JasperCastPlayButtonAction> =
        castPlayerState.map { playerState ->
            when (playerState) {
                // Maps the cast state to the action the button offers next. Paused states,
                // including a paused ad, offer PLAY; ENDED offers RESTART; every other state falls
                // to PAUSE. The distinctUntilChanged below stops two consecutive states that map
                // to the same action from re-emitting, so the icon and labels only rebuild on a
                // real change.
                JasperCastPlayerState.PAUSED,
                JasperCastPlayerState.PAUSED_AD,
                -> JasperCastPlayButtonAction.PLAY
                JasperCastPlayerState.ENDED -> JasperCastPlayButtonAction.RESTART
                else -> JasperCastPlayButtonAction.PAUSE
            }
        }.distinctUntilChanged().shared()
    /**
     * The icon, accessibility label and hint each combine playButtonAction with isLive and must
     * agree: a PAUSE action on live content is presented as stop, and on on-demand content as
     * pause.
     */
    override val playPauseButton =
        button {
            enabled = isCastSessionLoading.reverse()
            imageResource =
                safeCombine(
                    playButtonAction,
                    isLive,
                ).map { (playButtonAction, isLive) ->
                    when (playButtonAction) {
                        JasperCastPlayButtonAction.PLAY ->
                            StateSelector(
                                default = JasperImageResource.PLAY_BUTTON,
                                highlighted = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                                disabled = JasperImageResource.PLAY_BUTTON_DISABLED,
                            )
                        // The restart selector supplies no disabled image, unlike the other three.
                        JasperCastPlayButtonAction.RESTART ->
                            StateSelector(
                                default = JasperImageResource.RESTART_BUTTON,
                                highlighted = JasperImageResource.RESTART_BUTTON_HIGHLIGHTED,
                            )
                        else ->
                            if (isLive) {
                                StateSelector(
                                    default = JasperImageResource.STOP_BUTTON,
                                    highlighted = JasperImageResource.STOP_BUTTON_HIGHLIGHTED,
                                    disabled = JasperImageResource.STOP_BUTTON_DISABLED,
                                )
                            } else {
                                StateSelector(
                                    default = JasperImageResource.PAUSE_BUTTON,
                                    highlighted = JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                                    disabled = JasperImageResource.PAUSE_BUTTON_DISABLED,
                                )
                            }
                    }
                }
            // Uses switchMap rather than map because i18N.get returns a publisher of the
            // translated text. Each new action and live pair switches to the matching translation
            // stream.
            accessibilityLabel =
                safeCombine(
                    playButtonAction,
                    isLive,
                ).switchMap { (playButtonAction, isLive) ->
                    when (playButtonAction) {
                        JasperCastPlayButtonAction.PLAY ->
                            dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                        JasperCastPlayButtonAction.RESTART ->
                            dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON)
                        else ->
                            if (isLive) {
                                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
                            } else {
                                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                            }
                    }
                }
            // Here the translation source is combined in and indexed with [], so the hint updates
            // both when the action changes and when dynamicI18N.i18N emits a new value.
            accessibilityHint =
                safeCombine(
                    playButtonAction,
                    isLive,
                    dynamicI18N.i18N,
                ).map { (playButtonAction, isLive, i18n) ->
                    when (playButtonAction) {
                        JasperCastPlayButtonAction.PLAY ->
                            ViewModelAccessibilityHint(
                                label = i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT],
                                hintAnnouncement = i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT],
                            )
                        // For RESTART the hint label reuses the restart button's accessibility
                        // label key instead of a separate hint key.
                        JasperCastPlayButtonAction.RESTART ->
                            ViewModelAccessibilityHint(
                                label = i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON],
                                hintAnnouncement = i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON_HINT_ANNOUNCEMENT],
                            )
                        else ->
                            if (isLive) {
                                ViewModelAccessibilityHint(
                                    label = i18n[JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT],
                                    hintAnnouncement = i18n[JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT],
                                )
                            } else {
                                ViewModelAccessibilityHint(
                                    label = i18n[JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT],
                                    hintAnnouncement = i18n[JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT],
                                )
                            }
                    }
                }
            // The action does not branch on playButtonAction; choosing between play, pause and
            // restart is left to playPauseButtonInteraction. Space and Enter reach this same
            // action through keyboardAction.
            action = just(ViewModelAction { castRemoteUseCase.playPauseButtonInteraction() })
        }

    // Buttons: skip backward
    override val backwardButton =
        button {
            accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON)
            // Hidden when any of live, ad session or ended is true; forwardButton uses the same
            // three flags in the same order.
            hidden =
                safeCombine(
                    isLive,
                    isAdSessionActive,
                    isEnded,
                ).map { (isLive, isAdSessionActive, isEnded) ->
                    isLive || isAdSessionActive || isEnded
                }
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.SKIP_BACKWARD_BUTTON,
                        highlighted = JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.SKIP_BACKWARD_BUTTON_DISABLED,
                    ),
                )
            enabled = isCastSessionLoading.reverse()
            // The left-arrow key executes this same action publisher, so a key press gets the same
            // actionIfVisible wrapping as a tap.
            action =
                actionIfVisible {
                    castRemoteUseCase.skipBackward()
                }
        }

    override val forwardButton =
        button {
            accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_FORWARD_BUTTON)
            hidden =
                safeCombine(
                    isLive,
                    isAdSessionActive,
                    isEnded,
                ).map {
                    // first, second and third are isLive, isAdSessionActive and isEnded, in the
                    // order they are passed to safeCombine.
                    it.first || it.second || it.third
                }
            action =
                actionIfVisible {
                    castRemoteUseCase.skipForward()
                }
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.SKIP_FORWARD_BUTTON,
                        highlighted = JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.SKIP_FORWARD_BUTTON_DISABLED,
                    ),
                )
            enabled = isCastSessionLoading.reverse()
        }

    // Keyboard shortcut
    override val keyboardAction =
        JasperViewModelAction<JasperKeyboardShortcut> { keyboardShortcut ->
            when (keyboardShortcut) {
                // Space and Enter run the play/pause button's current action through
                // executeButtonAction, so a key press behaves the same as a tap.
                JasperKeyboardShortcut.SPACE,
                JasperKeyboardShortcut.ENTER,
                -> executeButtonAction(playPauseButton.action)

                // describedVideoButton and closedCaptionsButton are declared further down. Reading
                // them here works because this lambda only runs when a shortcut arrives after
                // construction, not while the properties are still initializing.
                JasperKeyboardShortcut.KEY_D -> executeButtonAction(describedVideoButton.action)

                // There is no mute button in this class, so the key calls the use case's toggle
                // directly.
                JasperKeyboardShortcut.KEY_M -> castRemoteUseCase.toggleMute()

                JasperKeyboardShortcut.KEY_C -> executeButtonAction(closedCaptionsButton.action)

                JasperKeyboardShortcut.ARROW_LEFT -> executeButtonAction(backwardButton.action)

                JasperKeyboardShortcut.ARROW_RIGHT -> executeButtonAction(forwardButton.action)

                // Does nothing when the delegate is null.
                JasperKeyboardShortcut.ESCAPE -> delegate?.close()

                // Digit keys seek to tenths of the duration. With a duration of 600000 ms, KEY_0
                // goes to 0 and KEY_4 to 240000 ms; the highest key, KEY_9, stops at 90 percent,
                // so no key reaches the very end.
                JasperKeyboardShortcut.KEY_0 -> seekToPercentage(0.0)

                JasperKeyboardShortcut.KEY_1 -> seekToPercentage(0.1)

                JasperKeyboardShortcut.KEY_2 -> seekToPercentage(0.2)

                JasperKeyboardShortcut.KEY_3 -> seekToPercentage(0.3)

                JasperKeyboardShortcut.KEY_4 -> seekToPercentage(0.4)

                JasperKeyboardShortcut.KEY_5 -> seekToPercentage(0.5)

                JasperKeyboardShortcut.KEY_6 -> seekToPercentage(0.6)

                JasperKeyboardShortcut.KEY_7 -> seekToPercentage(0.7)

                JasperKeyboardShortcut.KEY_8 -> seekToPercentage(0.8)

                JasperKeyboardShortcut.KEY_9 -> seekToPercentage(0.9)
            }
        }

    // Buttons: Captions
    override val closedCaptionsButton =
        button {
            // Follows the captions flag in the player configuration; isEnabled is called on the
            // result even when playerConfiguration is null.
            val isClosedCaptionsEnabled =
                configuration
                    .map { configuration ->
                        configuration.playerConfiguration?.closedCaptions.isEnabled()
                    }
            // Any one true condition hides the button. Captions only show with exactly one text
            // track and without multiple languages; with multiple languages only the languages
            // button can show. isWebLoading starts as true through startWith, so on every platform
            // the button is hidden until the first content item and metadata pair arrives.
            // shared() lets several subscribers reuse one upstream combine.
            val isClosedCaptionsHidden =
                safeCombine(
                    isClosedCaptionsEnabled,
                    isAdSessionActive,
                    isEnded,
                    hasMultipleLanguages,
                    isWebLoading,
                    hasSingleTextTrack,
                ).map { (isClosedCaptionsEnabled, isAdSessionActive, isEnded, hasMultipleLanguages, isWebLoading, hasSingleTextTrack) ->
                    !isClosedCaptionsEnabled || hasMultipleLanguages || isAdSessionActive || isEnded || isWebLoading || !hasSingleTextTrack
                }.shared()

            // True only for ACTIVE; INACTIVE and UNAVAILABLE both read as not selected.
            selected =
                castRemoteUseCase
                    .closedCaptionsState
                    .map { it == JasperClosedCaptionsState.ACTIVE }
                    .distinctUntilChanged()
            // switchMap because each state picks a different translation publisher; the when
            // covers all three states.
            accessibilityLabel =
                castRemoteUseCase
                    .closedCaptionsState
                    .switchMap {
                        when (it) {
                            JasperClosedCaptionsState.ACTIVE ->
                                dynamicI18N.i18N.get(
                                    JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON,
                                )
                            JasperClosedCaptionsState.INACTIVE ->
                                dynamicI18N.i18N.get(
                                    JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON,
                                )
                            JasperClosedCaptionsState.UNAVAILABLE ->
                                dynamicI18N.i18N.get(
                                    JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_CLOSED_CAPTION_BUTTON,
                                )
                        }
                    }
            hidden = isClosedCaptionsHidden
            action =
                actionIfVisible {
                    castRemoteUseCase.toggleClosedCaptions()
                }
            // Combines the hidden publisher assigned above, so hidden must be set before this
            // line. Enabled requires the button to be visible, the state not UNAVAILABLE and no
            // session loading, so a hidden button is always disabled.
            enabled =
                safeCombine(
                    hidden,
                    castRemoteUseCase.closedCaptionsState,
                    isCastSessionLoading,
                ).map { (isHidden, closedCaptionsState, isCastSessionLoading) ->
                    !isHidden && closedCaptionsState != JasperClosedCaptionsState.UNAVAILABLE && !isCastSessionLoading
                }.distinctUntilChanged()

            // Reads selected and enabled, which are assigned above and must stay earlier. Example:
            // state ACTIVE while the session loads gives selected true but enabled false, so only
            // the disabled image is offered; the active set returns once loading ends.
            imageResource =
                safeCombine(
                    selected,
                    enabled,
                ).map { (selected, enabled) ->
                    if (enabled && selected) {
                        StateSelector(
                            default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
                            highlighted = JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
                            disabled = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED,
                        )
                    } else if (enabled) {
                        StateSelector(
                            default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
                            highlighted = JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED,
                            disabled = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED,
                        )
                    } else {
                        StateSelector(
                            default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED,
                        )
                    }
                }
        }

    // Buttons: Described video
    override val describedVideoButton =
        button {
            // Same per-state switchMap pattern as the captions label.
            accessibilityLabel =
                castRemoteUseCase
                    .describedVideoState
                    .switchMap { describedVideoState ->
                        when (describedVideoState) {
                            JasperDescribedVideoState.ACTIVE ->
                                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
                            JasperDescribedVideoState.INACTIVE ->
                                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
                            JasperDescribedVideoState.UNAVAILABLE ->
                                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_DESCRIBED_VIDEO_BUTTON)
                        }
                    }
            // With no playerConfiguration the button is hidden outright. Otherwise it needs
            // described video enabled, the playback endpoint flag set, an available state, no ad,
            // no multiple languages, no end, no web loading and a track count other than exactly
            // one audio track; any failing condition hides it. distinctUntilChanged and shared
            // keep repeated identical results from reaching subscribers again.
            hidden =
                safeCombine(
                    configuration,
                    castRemoteUseCase.describedVideoState,
                    isAdSessionActive,
                    isEnded,
                    hasMultipleLanguages,
                    isWebLoading,
                    hasSingleAudioTrack,
                ).map { (configuration, describedVideoState, isAdSessionActive, isEnded, hasMultipleLanguages, isWebLoading, hasSingleAudioTrack) ->
                    configuration.playerConfiguration?.let { playerConfiguration ->
                        !playerConfiguration.isDescribedVideoEnabled ||
                            !configuration.apiConfiguration?.capiBrandApiConfiguration.shouldUsePlaybackEndpoint ||
                            describedVideoState == JasperDescribedVideoState.UNAVAILABLE || isAdSessionActive || hasMultipleLanguages ||
                            isEnded || isWebLoading || hasSingleAudioTrack
                    } ?: true
                }.distinctUntilChanged().shared()
            action = actionIfVisible { castRemoteUseCase.toggleDescribedVideo() }
            selected = castRemoteUseCase.describedVideoState.map { it == JasperDescribedVideoState.ACTIVE }.distinctUntilChanged()
            // Unlike captions, enabled here ignores hidden and the described video state and only
            // follows the loading flag.
            enabled = isCastSessionLoading.reverse()
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.DESCRIBED_VIDEO_BUTTON,
                        highlighted = JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.DESCRIBED_VIDEO_BUTTON_DISABLED,
                    ),
                )
        }

    // Buttons: Content Switcher
    override val contentSwitcherButton =
        button {
            accessibilityLabel =
                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_CONTENT_SWITCHER_BUTTON)
            enabled = isCastSessionLoading.reverse()
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.CONTENT_SWITCHER_BUTTON,
                        highlighted = JasperImageResource.CONTENT_SWITCHER_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.CONTENT_SWITCHER_BUTTON_DISABLED,
                    ),
                )
            // Shown only for episodic items when the configuration enables the on-demand content
            // switcher and the web loading check has cleared.
            hidden =
                safeCombine(
                    configuration,
                    isEpisodic,
                    isWebLoading,
                ).map { (configuration, isEpisodic, isWebLoading) ->
                    !configuration.playerConfiguration?.contentSwitcher?.vod.isEnabled() ||
                        !isEpisodic ||
                        isWebLoading
                }

            action =
                just(
                    ViewModelAction {
                        // Opening the switcher is left to the delegate; with no delegate the tap
                        // is ignored.
                        delegate?.openContentSwitcher()
                    },
                )
        }

    // Buttons: Info
    override val infoButton =
        button {
            // Inverted here so the hidden rule below is a plain OR of two flags.
            val isInfoOverlayDisabled =
                configuration
                    .map { configuration ->
                        !configuration.playerConfiguration.isInfoOverlayEnabled
                    }
            accessibilityLabel =
                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON)
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.INFO_BUTTON,
                        highlighted = JasperImageResource.INFO_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.INFO_BUTTON_DISABLED,
                    ),
                )
            enabled = isCastSessionLoading.reverse()
            hidden =
                safeCombine(
                    isInfoOverlayDisabled,
                    isWebLoading,
                ).map { (isInfoOverlayDisabled, isWebLoading) ->
                    isInfoOverlayDisabled || isWebLoading
                }
            action =
                just(
                    ViewModelAction {
                        delegate?.openInfoPanel()
                    },
                )
        }

    // Buttons: Languages
    override val languagesButton =
        button {
            accessibilityLabel =
                dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON)
            imageResource =
                just(
                    StateSelector(
                        default = JasperImageResource.LANGUAGE_BUTTON,
                        highlighted = JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.LANGUAGE_BUTTON_DISABLED,
                    ),
                )
            enabled = isCastSessionLoading.reverse()
            // This mirrors captions and described video: it needs hasMultipleLanguages to be true,
            // while those two need it false. So the languages button is never visible at the same
            // time as either of them.
            hidden =
                safeCombine(
                    hasMultipleLanguages,
                    isAdSessionActive,
                    isEnded,
                    isWebLoading,
                ).map { (hasMultipleLanguages, isAdSessionActive, isEnded, isWebLoading) ->
                    !hasMultipleLanguages || isAdSessionActive || isEnded || isWebLoading
                }
            action =
                just(
                    ViewModelAction {
                        delegate?.openLanguagePanel()
                    },
                )
        }

    /**
     * Wraps completion in a lambda, so a null completion is accepted and seekTo always receives a
     * non-null callback.
     */
    override fun onSeek(
        timestampInMilliseconds: Long,
        completion: (() -> Unit)?,
    ) {
        castRemoteUseCase.seekTo(timestampInMilliseconds) { completion?.invoke() }
    }

    /**
     * Reads isMuted once through a Promise and toggles only when it differs from the request. Only
     * a toggle is available, so calling it every time would flip a state that already matches.
     */
    override fun onSetMute(isMuted: Boolean) {
        Promise.from(castRemoteUseCase.isMuted).onSuccess { currentMute: Boolean ->
            if (currentMute != isMuted) {
                castRemoteUseCase.toggleMute()
            }
        }
    }

    /**
     * Passed through unchanged; no range checking happens here.
     */
    override fun onSetVolume(value: Int) {
        castRemoteUseCase.setVolume(value)
    }

    /**
     * Takes one value from the action publisher and executes it, so a shortcut runs whichever
     * action the button holds at that moment.
     */
    private fun executeButtonAction(buttonAction: Publisher<ViewModelAction>) {
        Promise.from(buttonAction).onSuccess { action -> action.execute() }
    }

    /**
     * Multiplies the duration by the fraction and truncates with toLong. Example: 0.7 of 1001 ms
     * is 700.7, which seeks to 700 ms; the empty completion means nothing runs after the seek.
     */
    private fun seekToPercentage(percentage: Double) {
        Promise.from(castRemoteUseCase.durationInMs)
            .onSuccess { duration ->
                val seekPosition = duration * percentage
                onSeek(seekPosition.toLong()) {}
            }
    }
}
