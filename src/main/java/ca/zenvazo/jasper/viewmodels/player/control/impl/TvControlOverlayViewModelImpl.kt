/*
 * Builds the TV variant of the player control overlay on top of the shared control overlay view
 * model, adding tooltips, panel buttons, a header and a seek bar. Most buttons come from the
 * factory. Tooltip and accessibility texts are translated once at construction and published as
 * single-value streams. The top and bottom button lists recompute whenever one of their buttons'
 * hidden streams emits, so each emitted list holds just the buttons not hidden at that moment.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import ca.zenvazo.jasper.viewmodels.player.info.impl.TvHeaderViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class TvControlOverlayViewModelImpl(
    tvOverlayViewModelFactory: JasperTvControlOverlayViewModelFactory,
    i18n: I18N,
    player: KorePlayerEngine,
    isSettingsMenuEmpty: Publisher<Boolean>,
    accessibilityUseCase: JasperAccessibilityUseCase,
    actionDelegate: JasperControlActionDelegate,
    brandImageFlowProvider: JasperImageFlowProvider
) : ControlOverlayViewModelImpl(tvOverlayViewModelFactory, i18n, player, isSettingsMenuEmpty), JasperTvControlOverlayViewModel {

    /**
     * Built on first access rather than during construction, through createTvSeekBar.
     */
    override val tvSeekBar: JasperTvSeekBarViewModel by lazy {
        createTvSeekBar(tvOverlayViewModelFactory, accessibilityUseCase)
    }

    /**
     * The translation is read once here and wrapped in a single-value stream, so the text is fixed
     * for the life of this view model.
     */
    override val audioTvPanelButtonTooltip: LabelViewModel = label {
        text = just(
            i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP)
        )
    }
    override val audioTvPanelButton = tvOverlayViewModelFactory.audioTvPanelButton()

    override val textTrackTvPanelButtonTooltip: LabelViewModel = label {
        text = just(
            i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP)
        )
    }
    override val textTrackTvPanelButton = tvOverlayViewModelFactory.textTrackTvPanelButton()

    override val playbackSpeedTvPanelButtonTooltip: LabelViewModel = label {
        text = just(
            i18n.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP)
        )
    }
    override val playbackSpeedTvPanelButton = tvOverlayViewModelFactory.playbackSpeedTvPanelButton()

    override val useExpandedButtonStyle: Boolean = tvOverlayViewModelFactory.useExpandedButtonStyle

    /**
     * The trim flag is read from the player configuration at construction and passed as a constant
     * stream. Header clicks go to the action delegate's info-button handler.
     */
    override val headerTvViewModel: JasperTvHeaderViewModel = TvHeaderViewModelImpl(
        metadata = player.contentMetadata,
        isInvalidSeasonTrimEnabled = just(
            player.configuration.playerConfiguration.isInvalidSeasonTrimEnabled
        ),
        onClickAction = actionDelegate::onTapInfoButton,
        i18n = i18n,
        platform = player.platformInformation.platform,
        brandImageFlowProvider = brandImageFlowProvider
    )

    override val isAccessibilityActive: Publisher<Boolean> = accessibilityUseCase.isAccessibilityActive

    /**
     * Kept as fields so that topButtonsList can both list these buttons and observe their hidden
     * streams.
     */
    private val restartTvButton = tvOverlayViewModelFactory.restartTvButton()
    private val nextEpisodeTvButton = tvOverlayViewModelFactory.nextEpisodeTvButton()

    override val topButtonsList: ListViewModel<JasperTopControlsButtonViewModel> = MutableListViewModel<JasperTopControlsButtonViewModel>().apply {
        // Combines the latest hidden values of both buttons. For example, hideRestart=true and
        // hideNext=false yields only the next-episode button, and both hidden yields an empty
        // list.
        elements = restartTvButton.hidden.safeCombine(nextEpisodeTvButton.hidden).map { (hideRestart, hideNext) ->
            listOfNotNull(
                restartTvButton.takeUnless { hideRestart },
                nextEpisodeTvButton.takeUnless { hideNext }
            )
        }
    }

    override val bottomButtonsList: ListViewModel<JasperPanelButtonViewModel> = MutableListViewModel<JasperPanelButtonViewModel>().apply {
        // The display order is text track, audio, playback speed, which differs from the order of
        // the combined streams. The destructured booleans follow the combine order (audio, text
        // track, speed), so each flag must stay paired with the button whose stream produced it.
        elements = audioTvPanelButton.hidden
            .safeCombine(textTrackTvPanelButton.hidden, playbackSpeedTvPanelButton.hidden)
            .map { (hideAudio, hideTextTrack, hidePlaybackSpeed) ->
                listOfNotNull(
                    textTrackTvPanelButton.takeUnless { hideTextTrack },
                    audioTvPanelButton.takeUnless { hideAudio },
                    playbackSpeedTvPanelButton.takeUnless { hidePlaybackSpeed }
                )
            }
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_BOTTOM_CONTROLS_LIST))
    }

    /**
     * A constant translated suffix, exposed apart from the bottom list's own accessibility label.
     */
    override val fireTvBottomButtonsListAccessibilityLabelSuffix: Publisher<String> = just(
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX)
    )

    /**
     * Gives the factory the live accessibility flag and the inherited overlay hidden stream
     * inverted by reverse(), so the second argument is true while the overlay is shown.
     */
    private fun createTvSeekBar(
        tvOverlayViewModelFactory: JasperTvControlOverlayViewModelFactory,
        jauc: JasperAccessibilityUseCase
    ): JasperTvSeekBarViewModel = tvOverlayViewModelFactory.tvSeekBar(
        jauc.isAccessibilityActive,
        hidden.reverse()
    )
}
