/*
 * Builds the overlay shown over a cast session from state inherited from BaseCastViewModelImpl,
 * such as isLive, playButtonAction, shouldShowShimmer and the content metadata. Controls and
 * indicators come from CastViewModelFactory. Each tooltip is a label whose text a private binder
 * sets to a translated publisher. The title and subtitle come from CastSharedTextViewModel, and
 * their visibility is tied to the shimmer state. The overlay's own visibility is whatever
 * publisher the caller passes in.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.CastViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Suppress("TooManyFunctions")
@Instrumented
class CastOverlayViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    platformInformation: JasperPlatformInformation,
    castViewModelFactory: CastViewModelFactory,
    hidden: Publisher<Boolean>
) :
    BaseCastViewModelImpl(
        dynamicI18N,
        castRemoteUseCase,
        configurationUseCase,
        platformInformation
    ),
    JasperCastOverlayViewModel {
    /**
     * This is not derived here; the overlay is shown or hidden only by the publisher given to the
     * constructor.
     */
    override var hidden: Publisher<Boolean> = hidden

    /**
     * This relies on contentMetadata, configuration and castContentItem from the base class, which
     * must already be set up before this initializer runs.
     */
    private val sharedTextViewModel = CastSharedTextViewModel(
        dynamicI18N = dynamicI18N,
        contentMetadata = contentMetadata,
        configuration = configuration,
        castReceiverContentItem = castContentItem
    )

    override val playPauseButtonTooltip: MutableLabelViewModel = label { playPauseButtonTooltipBinder(dynamicI18N) }
    /**
     * The factory receives this overlay itself, along with the inherited isLive stream.
     */
    override val liveIndicator: ButtonViewModel = castViewModelFactory.createLiveIndicatorViewModel(isLive, this)
    override val fullscreenButton: ButtonViewModel = castViewModelFactory.createFullScreenButton()
    override val fullScreenButtonTooltip: LabelViewModel = castViewModelFactory.createFullScreenButtonTooltip()
    override val backwardButtonTooltip: MutableLabelViewModel = label { backwardButtonTooltipBinder(dynamicI18N) }
    override val forwardButtonTooltip: MutableLabelViewModel = label { forwardButtonTooltipBinder(dynamicI18N) }
    override val languagesButtonTooltip: MutableLabelViewModel = label { languagesButtonTooltipBinder(dynamicI18N) }
    override val closedCaptionsButtonTooltip: MutableLabelViewModel = label { closedCaptionsButtonTooltipBinder(dynamicI18N) }
    override val describedVideoButtonTooltip: MutableLabelViewModel = label { describedVideoButtonTooltipBinder(dynamicI18N) }
    override val contentSwitcherButtonTooltip: MutableLabelViewModel = label { contentSwitcherButtonTooltipBinder(dynamicI18N) }
    override val infoButtonTooltip: MutableLabelViewModel = label { infoButtonTooltipBinder(dynamicI18N) }
    override val castButton: MutableButtonViewModel = castViewModelFactory.createCastButton()
    override val castButtonTooltip: MutableLabelViewModel = label { castButtonTooltipBinder(dynamicI18N) }
    override val volumeControl: JasperVolumeControlViewModel = castViewModelFactory.createVolumeControlViewModel(this)
    /**
     * The title is hidden exactly while the loading shimmer is shown.
     */
    override val contentTitleLabel: MutableLabelViewModel = sharedTextViewModel.contentTitleLabel.also {
        it.hidden = shouldShowShimmer
    }
    /**
     * The subtitle is hidden while the shimmer shows or when its own text is blank. switchMap
     * drops the previous inner stream each time the shimmer value changes.
     */
    override val contentSubtitleLabel: MutableLabelViewModel = sharedTextViewModel.contentSubtitleLabel.also {
        it.hidden = shouldShowShimmer.switchMap { showShimmer -> it.subtitleHidden(showShimmer) }
    }

    override val skipBreaks: JasperSkipBreaksViewModel = castViewModelFactory.createSkipBreaksViewModel()

    override val adCounterLabel: LabelViewModel = castViewModelFactory.createAdCounterLabel()
    override val skipAdButton: ButtonViewModel = castViewModelFactory.createSkipAdButton()
    override val upNextOverlay: JasperUpNextOverlayViewModel = castViewModelFactory.createUpNextOverlayViewModel()
    override val bufferingIndicator: ViewModel = castViewModelFactory.createBufferingIndicatorViewModel()

    /**
     * The tooltip follows both the button action and whether the content is live. For example,
     * PAUSE with isLive true gives the stop tooltip, and PAUSE with isLive false gives the pause
     * tooltip. PLAY and RESTART ignore isLive. The when covers all three actions without an else,
     * so a new action value needs its own branch here. switchMap moves to the new translation
     * publisher each time the pair changes.
     */
    private fun MutableLabelViewModel.playPauseButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = playButtonAction
            .safeCombine(isLive)
            .switchMap { (playButtonAction, isLive) ->
                when (playButtonAction) {
                    JasperCastPlayButtonAction.PLAY -> dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_PLAY)
                    JasperCastPlayButtonAction.PAUSE ->
                        if (isLive) {
                            dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_STOP)
                        } else {
                            dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_PAUSE)
                        }
                    JasperCastPlayButtonAction.RESTART -> dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_RESTART)
                }
            }
    }

    /**
     * Each fixed tooltip binds the translation publisher directly, so its text changes only when
     * that translation emits.
     */
    private fun MutableLabelViewModel.backwardButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_REWIND_10)
    }

    private fun MutableLabelViewModel.forwardButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_FORWARD_10)
    }

    private fun MutableLabelViewModel.languagesButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_LANGUAGES)
    }

    private fun MutableLabelViewModel.closedCaptionsButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_CLOSED_CAPTIONS)
    }

    private fun MutableLabelViewModel.describedVideoButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_DESCRIBED_VIDEO)
    }

    private fun MutableLabelViewModel.contentSwitcherButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_EPISODE_LIST)
    }

    private fun MutableLabelViewModel.infoButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_INFO)
    }

    private fun MutableLabelViewModel.castButtonTooltipBinder(dynamicI18N: JasperDynamicI18N) {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_CAST_BUTTON)
    }

    /**
     * The receiver is the subtitle label, so the blank check reads its own text. With showShimmer
     * false and text "  ", the result is true, so the subtitle is hidden. With showShimmer true, a
     * single true is emitted and the text is not observed.
     */
    private fun MutableLabelViewModel.subtitleHidden(showShimmer: Boolean): Publisher<Boolean> {
        return if (showShimmer) {
            true.just()
        } else {
            text.map { it.isBlank() }
        }
    }
}
