/*
 * Adapts the shared control overlay view model for TV. It hands every constructor argument except
 * the TV factory to the base class unchanged and in the same order. It then adds TV-only members
 * built by that second factory: a seek bar and three panel buttons (audio, closed captions,
 * playback speed). Each button has a matching tooltip label holding one translated string.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.JasperTvSeekBarViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

/**
 * The general factory goes to the base class, and the TV factory is used only by the property
 * initializers below. Kotlin runs the base constructor before these initializers, so inherited
 * members already exist when the initializers run.
 */
class JasperTvControlOverlayViewModelImpl(
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    tvOverlayViewModelFactory: JasperTvControlOverlayViewModelFactory,
    i18n: I18N,
    player: JasperKorePlayer,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
    upNextMetadata: Publisher<DataState<JasperUpNextMetadata, Throwable>>,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    overlayActions: JasperOverlayActions,
    isLiveBufferEnabled: Publisher<Boolean>,
    userSettingsUseCase: JasperUserSettingsUseCase,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isClosedCaptionsStylingEnabled: Boolean,
    webCastDependenciesProvider: JasperWebCastDependenciesProvider,
    actionDelegate: JasperControlActionDelegate
) : JasperControlOverlayViewModelImpl(
    overlayViewModelFactory,
    i18n,
    player,
    isWatchNextStripHidden,
    isUpNextOverlayHidden,
    controlsShouldBeAccessible,
    contentMetadata,
    isAuthenticated,
    deviceScreenSizeUseCase,
    upNextMetadata,
    updateCurrentPlaybackRequestWithContentId,
    currentlyOpenedPanel,
    overlayActions,
    isLiveBufferEnabled,
    userSettingsUseCase,
    isSettingsMenuEmpty,
    isClosedCaptionsStylingEnabled,
    webCastDependenciesProvider,
    actionDelegate
),
    JasperTvControlOverlayViewModel {

    // Passes the inherited isSeekbarHidden stream so that the base class decides when the TV seek
    // bar is hidden.
    override val tvSeekBar: JasperTvSeekBarViewModelImpl = tvOverlayViewModelFactory.tvSeekBar(
        isSeekbarHidden
    )

    override val audioTvPanelButtonTooltip: MutableLabelViewModel = label {
        // The string is looked up once, when the view model is built. just then wraps it in a
        // publisher that emits that single value, so the tooltip text stays fixed for the life of
        // this view model.
        text = just(i18n[JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_TITLE])
    }

    // The factory gets no arguments here. Its tooltip is a separate property, so the two are not
    // tied together by this code.
    override val audioTvPanelButton: MutablePanelButtonViewModel = tvOverlayViewModelFactory.audioTvPanelButton()

    override val closedCaptionsTvPanelButtonTooltip: MutableLabelViewModel = label {
        // Uses the general closed-captions panel title key, unlike the audio tooltip, which has
        // its own TV-specific key.
        text = just(i18n[JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE])
    }

    override val closedCaptionsTvPanelButton: MutablePanelButtonViewModel = tvOverlayViewModelFactory.closedCaptionsTvPanelButton()

    override val playbackSpeedTvPanelButtonTooltip: MutableLabelViewModel = label {
        // Takes its title from the settings translation keys rather than the language panel keys
        // that the other two tooltips use.
        text = just(i18n[JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE])
    }

    // Built the same way as the other two TV panel buttons, with no inputs from this view model's
    // streams.
    override val playbackSpeedTvPanelButton: MutablePanelButtonViewModel = tvOverlayViewModelFactory.playbackSpeedTvPanelButton()
}
