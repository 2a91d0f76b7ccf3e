/*
 * Builds the mini cast controller's display state by mapping the reactive streams of
 * JasperCastRemoteUseCase into publishers for visibility, labels, images, a play/pause button, a
 * progress bar and ad markers. Several source streams are wrapped with shared() because more than
 * one binding below subscribes to them. Title, subtitle and image content come from
 * JasperCastSharedViewModel, fed with the same shared content-item and metadata streams. User
 * input flows back out two ways: the button calls playPauseButtonInteraction on the use case, and
 * a container tap goes to the weakly held delegate.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainerImpl
import ca.zenvazo.jasper.viewmodels.cast.JasperCastSharedViewModel
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperCastMiniMediaControlsViewModelImpl(
    i18N: I18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(),
    JasperCastMiniMediaControlsViewModel {
    /**
     * Shared because both sharedViewModel and the background image's hidden binding subscribe to
     * it.
     */
    private val castReceiverContentItem = castRemoteUseCase.castReceiverContentItem.shared()
    private val castConnectionState = castRemoteUseCase.castConnectionState.shared()
    private val castPlayerState = castRemoteUseCase.castPlayerState
    private val progressInMs = castRemoteUseCase.progressInMs
    private val durationInMs = castRemoteUseCase.durationInMs
    private val adSessionActive = castRemoteUseCase.isAdSessionActive

    /**
     * distinctUntilChanged keeps the button image, label and hint and the progress bar visibility
     * from re-emitting unless the live flag actually flips.
     */
    private val liveState = castRemoteUseCase.isLive
        .distinctUntilChanged()
        .shared()

    private val castSessionLoading = castRemoteUseCase.isCastSessionLoading.shared()

    private val contentMetadata = castRemoteUseCase.contentMetadata.shared()

    private val configuration = configurationUseCase.configuration

    /**
     * Held weakly so this view model does not keep its host alive; once the host is gone, delegate
     * reads null and a container tap does nothing.
     */
    var delegate: Delegate? by weakAtomicReference()

    /**
     * The root reports false so that accessibility focus goes to the container view model below
     * rather than to this one.
     */
    override var isAccessibilityElement: Publisher<Boolean> = false.just()

    private val sharedViewModel = JasperCastSharedViewModel(
        i18n = i18N,
        contentMetadataObservable = contentMetadata,
        configuration = configuration,
        castReceiverContentItemObservable = castReceiverContentItem,
        brandImageFlowProvider = brandImageFlowProvider
    )

    /**
     * Hidden unless connected and the player is in an active state. For example, CONNECTED with
     * PAUSED shows the controls, CONNECTED with IDLE hides them, and any state other than
     * CONNECTED hides them whatever the player state is.
     */
    override var hidden: Publisher<Boolean> = castConnectionState
        .safeCombine(castPlayerState)
        .map {
            (connectionState, playerState) ->
            connectionState != JasperCastState.CONNECTED ||
                listOf(
                    JasperCastPlayerState.ERROR,
                    JasperCastPlayerState.IDLE,
                    JasperCastPlayerState.UNKNOWN,
                    JasperCastPlayerState.ENDED
                ).contains(playerState)
        }

    override val shouldShowShimmer = castRemoteUseCase.shouldShowShimmer

    override val contentTitleLabel: MutableLabelViewModel = sharedViewModel.contentTitleLabel

    /**
     * Hides the subtitle when its text is blank, which includes whitespace-only text.
     */
    override val contentSubtitleLabel: MutableLabelViewModel = sharedViewModel.contentSubtitleLabel.apply {
        hidden = this.text.map { it.isBlank() }
    }

    override val container = MutableViewModel().apply {
        // The container is focusable for accessibility only while the controls are visible, which
        // is the inverse of hidden.
        isAccessibilityElement = this@JasperCastMiniMediaControlsViewModelImpl.hidden.reverse()
        // Blank parts are dropped, and the ", " prefix separates the translated controller name
        // from the rest. For example, title "Movie" and subtitle "S1" give ", Movie, S1", while a
        // blank subtitle gives ", Movie".
        accessibilityLabel = contentTitleLabel.text
            .safeCombine(contentSubtitleLabel.text)
            .map { (contentTitle, contentSubtitle) ->
                listOf(contentTitle, contentSubtitle)
                    .filter { it.isNotBlank() }
                    .joinToString(", ", ", ").let {
                        i18N[JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER] + it
                    }
            }
        accessibilityHint = ViewModelAccessibilityHint(
            text = i18N[JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER_HINT]
        ).just()
        // A tap on the whole container asks the delegate to open the expanded controller.
        action = ViewModelAction {
            delegate?.showExpandedController()
        }.just()
    }

    override val contentImage = sharedViewModel.contentImage

    override val contentImageBackground = sharedViewModel.contentBackgroundImage.apply {
        // The background image is hidden while the receiver item is the none sentinel, compared by
        // id.
        hidden = castReceiverContentItem.map { it.id == JasperCastContentItem.none.id }
    }

    override val playPauseButton = button {
        // Paused during an ad counts as paused, so PAUSED_AD also shows the play icon.
        val isPausedObservable = castRemoteUseCase.castPlayerState
            .map { it == JasperCastPlayerState.PAUSED || it == JasperCastPlayerState.PAUSED_AD }
            .distinctUntilChanged()
            .shared()

        // Paused takes precedence over live. Paused and live gives play, playing and live gives
        // stop, and playing but not live gives pause.
        imageResource = isPausedObservable.safeCombine(liveState).map { (showPlay, showStop) ->
            when {
                showPlay -> {
                    StateSelector(
                        default = JasperImageResource.PLAY_BUTTON,
                        highlighted = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.PLAY_BUTTON_DISABLED
                    )
                }
                showStop -> {
                    StateSelector(
                        default = JasperImageResource.STOP_BUTTON,
                        highlighted = JasperImageResource.STOP_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.STOP_BUTTON_DISABLED
                    )
                }
                else -> {
                    StateSelector(
                        default = JasperImageResource.PAUSE_BUTTON,
                        highlighted = JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.PAUSE_BUTTON_DISABLED
                    )
                }
            }
        }

        // Uses the same precedence as imageResource so the spoken label always matches the icon
        // shown.
        accessibilityLabel = isPausedObservable.safeCombine(liveState).map { (showPlay, showStop) ->
            when {
                showPlay -> i18N[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON]
                showStop -> i18N[JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON]
                else -> i18N[JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON]
            }
        }

        // Applies the same precedence again so the hint and its announcement match the icon and
        // label.
        accessibilityHint = isPausedObservable.safeCombine(liveState).map { (showPlay, showStop) ->
            val hint = when {
                showPlay -> {
                    ViewModelAccessibilityHint(
                        text = i18N[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT],
                        announcementText = i18N[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT]
                    )
                }
                showStop -> {
                    ViewModelAccessibilityHint(
                        text = i18N[JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT],
                        announcementText = i18N[JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT]
                    )
                }
                else -> {
                    ViewModelAccessibilityHint(
                        text = i18N[JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT],
                        announcementText = i18N[JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT]
                    )
                }
            }

            hint
        }

        // The button is disabled while the cast session is loading.
        enabled = castSessionLoading.reverse()
        // The tap only forwards to the use case; the icon updates when castPlayerState emits the
        // new state.
        action = ViewModelAction { castRemoteUseCase.playPauseButtonInteraction() }.just()
    }

    /**
     * Driven directly by the use case's progress and duration streams, both in milliseconds.
     */
    override val progressBarViewModel = JasperProgressBarViewModelImpl(
        progressInMillisecondsObservable = progressInMs,
        durationInMillisecondsObservable = durationInMs
    ).apply {
        // Excluded from accessibility because the container already describes the controller.
        isAccessibilityElement = false.just()
        // Here a is the live flag and b is the ad-session flag, so progress is hidden for live
        // content or during any ad session.
        hidden = liveState.safeCombine(adSessionActive).map { (a, b) -> a || b }
    }

    override val bannerContainer = JasperCastBannerContainerImpl(
        i18n = i18N,
        castRemoteUseCase = castRemoteUseCase
    )

    /**
     * Only mid-roll breaks, or breaks of any other type flagged inStreamAd, become seek bar
     * markers, each positioned at its timestamp in milliseconds. An empty list of breaks yields no
     * markers.
     */
    override val adMarkers: Publisher<List<JasperSeekBarMarker>> = castRemoteUseCase.adBreaks.map { adBreaks ->
        adBreaks
            .filter { it.type == JasperAdBreakType.MID_ROLL || it.inStreamAd }
            .map { JasperSeekBarMarker(it.timestampInMilliseconds) }
    }

    /**
     * Implemented by the host to open the full controller; it is called only from the container's
     * action.
     */
    interface Delegate {
        fun showExpandedController()
    }
}
