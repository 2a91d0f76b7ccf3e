/*
 * Drives the mini cast controller shown while a cast session plays: it turns the remote use case's
 * streams of connection, player state, progress, ad breaks and metadata into reactive child view
 * models for the title, images, progress bar, banner and play/pause button. Most values are
 * derived by combining two or three streams, so the upstream publishers that several bindings read
 * are shared. Taps on the container go out through a weakly held delegate, and taps on the button
 * go straight to the use case. Property initializers run top to bottom, so the streams declared
 * first must exist before the button is configured.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.cast.CastBannerContainerImpl
import ca.zenvazo.jasper.viewmodels.cast.CastSharedViewModel
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CastMiniMediaControlsViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperCastMiniMediaControlsViewModel {
    /**
     * Held weakly, so this view model does not keep its controller alive; if the reference is
     * empty or cleared, tapping the container does nothing.
     */
    var delegate by weakAtomicReference<CastMiniMediaControlsViewModelImpl.Delegate?>()

    interface Delegate {
        fun showExpandedController()
    }

    /**
     * Content item and connection state each feed several bindings below, so they are shared
     * rather than subscribed to once per binding.
     */
    private val contentItem = castRemoteUseCase.castReceiverContentItem.shared()
    private val connectionState = castRemoteUseCase.castConnectionState.shared()
    private val playerState = castRemoteUseCase.castPlayerState
    private val progressInMs = castRemoteUseCase.progressInMs
    private val durationInMs = castRemoteUseCase.durationInMs
    private val adSessionActive = castRemoteUseCase.isAdSessionActive

    /**
     * Duplicate values are dropped so the progress bar and play/pause icon do not recompute when
     * the live flag is re-emitted unchanged.
     */
    private val isLive = castRemoteUseCase.isLive.distinctUntilChanged().shared()
    private val castSessionLoading = castRemoteUseCase.isCastSessionLoading.shared()

    private val contentMetadata = castRemoteUseCase.contentMetadata.shared()

    private val configuration = configurationUseCase.configuration

    override var isAccessibilityElement: Publisher<Boolean> = just(false)
    /**
     * Visible only while connected and in a playable state: CONNECTED with PAUSED shows the
     * controls, while CONNECTED with IDLE, or any player state while not connected, hides them.
     */
    override var hidden: Publisher<Boolean> = connectionState.safeCombine(playerState).map { (connection, player) ->
        return@map connection != JasperCastState.CONNECTED || listOf(
            JasperCastPlayerState.ERROR, JasperCastPlayerState.IDLE, JasperCastPlayerState.UNKNOWN, JasperCastPlayerState.ENDED
        ).contains(player)
    }

    /**
     * Supplies the title, subtitle and both images from metadata, configuration and the current
     * content item.
     */
    private val sharedViewModel = CastSharedViewModel(dynamicI18N, contentMetadata, configuration, contentItem, brandImageFlowProvider)

    override val shouldShowShimmer = castRemoteUseCase.shouldShowShimmer

    override val contentTitleLabel: MutableLabelViewModel = sharedViewModel.contentTitleLabel

    /**
     * A blank subtitle is hidden.
     */
    override val contentSubtitleLabel = sharedViewModel.contentSubtitleLabel.apply {
        hidden = text.map { it.isBlank() }
    }

    override val container: MutableViewModel = MutableViewModel().apply {
        // The container is focusable for accessibility only while the controls are shown.
        isAccessibilityElement = this@CastMiniMediaControlsViewModelImpl.hidden.reverse()
        // Blank parts are dropped before joining. For example, title "Movie" and subtitle "S1"
        // give the controller phrase followed by ", Movie, S1", and a blank subtitle gives the
        // phrase followed by ", Movie".
        accessibilityLabel = contentTitleLabel.text.safeCombine(contentSubtitleLabel.text, dynamicI18N.i18N).map { (title, subtitle, i18n) ->
            listOf(title, subtitle)
                .filter { !it.isBlank() }
                .joinToString(", ", prefix = ", ")
                .run { i18n.get(JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER) + this }
        }
        accessibilityHint = dynamicI18N.i18N.map { i18n ->
            ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER_HINT))
        }
        // The tap is forwarded to whatever delegate is set when it happens, not when the action is
        // built.
        action = just(ViewModelAction {
            this@CastMiniMediaControlsViewModelImpl.delegate?.showExpandedController()
        })
    }

    override val contentImage: BrandDefaultImageViewModel = sharedViewModel.contentImage

    override val contentImageBackground: BrandDefaultImageViewModel = sharedViewModel.contentBackgroundImage.apply {
        // The background is hidden while the receiver reports the placeholder item, found by
        // matching its id to the none item's id.
        hidden = contentItem.map { it.id == JasperCastContentItem.none.id }
    }

    /**
     * Must stay below isLive and castSessionLoading, because configurePlayPauseButton reads both
     * while this property is being initialized.
     */
    override val playPauseButton = button {
        configurePlayPauseButton(this@CastMiniMediaControlsViewModelImpl, dynamicI18N, this)
    }

    override val progressBarViewModel = JasperProgressBarViewModelImpl(progressInMs, durationInMs).apply {
        isAccessibilityElement = just(false)
        // The bar is hidden for live content or while an ad session is active.
        hidden = isLive.safeCombine(adSessionActive).map { it.first || it.second }
    }

    override val bannerContainer = CastBannerContainerImpl(dynamicI18N, castRemoteUseCase)

    /**
     * Only mid-roll breaks get markers, each placed at its break's timestamp in milliseconds.
     */
    override val adMarkers: Publisher<List<JasperSeekBarMarker>> = castRemoteUseCase.adBreaks.map { adBreaks ->
        adBreaks.filter { it.type == JasperAdBreakType.MID_ROLL }.map { ad ->
            JasperSeekBarMarker(ad.timestampInMilliseconds)
        }
    }

    /* Functions */

    private fun onPlayPauseClickedAction(actionContext: Any?) {
        // The action context is ignored, and the use case decides whether this plays or pauses.
        castRemoteUseCase.playPauseButtonInteraction()
    }

    private fun configurePlayPauseButton(viewModel: CastMiniMediaControlsViewModelImpl, dynamicI18N: JasperDynamicI18N, buttonViewModel: MutableButtonViewModel) {
        // An ad that is paused also counts as paused. This stream is shared because the icon,
        // label and hint each combine it.
        val isPaused = viewModel.castRemoteUseCase.castPlayerState.map {
            (it == JasperCastPlayerState.PAUSED || it == JasperCastPlayerState.PAUSED_AD)
        }.distinctUntilChanged().shared()

        // Paused is checked first, so a paused live stream shows play. A playing live stream shows
        // stop, and playing on-demand content shows pause.
        buttonViewModel.imageResource = isPaused.safeCombine(viewModel.isLive).map { (isPaused, isLive) ->
            when {
                isPaused -> StateSelector(
                    JasperImageResource.PLAY_BUTTON,
                    JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.PLAY_BUTTON_DISABLED
                )
                isLive -> StateSelector(
                    JasperImageResource.STOP_BUTTON,
                    JasperImageResource.STOP_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.STOP_BUTTON_DISABLED
                )
                else -> StateSelector(
                    JasperImageResource.PAUSE_BUTTON,
                    JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.PAUSE_BUTTON_DISABLED
                )
            }
        }

        // switchMap follows the translation for the current state and drops the one from the
        // previous state.
        buttonViewModel.accessibilityLabel = isPaused.safeCombine(viewModel.isLive).switchMap { (isPaused, isLive) ->
            when {
                isPaused -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                isLive -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
                else -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
            }
        }
        // Uses the same branch order as the icon so the hint always matches it.
        buttonViewModel.accessibilityHint = isPaused.safeCombine(viewModel.isLive, dynamicI18N.i18N).map { (isPaused, isLive, i18n) ->
            when {
                isPaused -> ViewModelAccessibilityHint(
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                    hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                )
                isLive -> ViewModelAccessibilityHint(
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT),
                    hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT)
                )
                else -> ViewModelAccessibilityHint(
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                    hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                )
            }
        }
        // The button is disabled while the cast session is loading.
        buttonViewModel.enabled = viewModel.castSessionLoading.reverse()

        buttonViewModel.action = just(ViewModelAction(::onPlayPauseClickedAction))
    }
}
