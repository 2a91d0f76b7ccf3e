/*
 * Connects the cast overlay to its component tree and handles the control actions its widgets
 * raise. At construction it builds a CastOverlayComponentImpl from three parts: a cast view model
 * factory, the bootstrap's view model controller factory and a subscription navigation callback.
 * It then exposes that component's view model as its own. It also passes itself to the factory as
 * the control action delegate, so taps and gestures on the cast controls come back to the
 * overrides here. Every override except onToggleFullscreen only calls the inherited
 * implementation.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.JasperCastProperties
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.CastViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperCastOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.CastOverlayComponentImpl

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Construction is limited to this module by the internal constructor. The navigation delegate type
 * is the generic JasperNavigationDelegate rather than one of the cast-specific delegates.
 */
@JasperInternalAPI
class JasperCastOverlayViewModelController internal constructor(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    platformInformation: JasperPlatformInformation,
    private val castProperties: JasperCastProperties
) : JasperBaseViewModelController<JasperNavigationDelegate, JasperCastOverlayViewModel>(),
    JasperControlActionDelegate {

    /**
     * JasperBootstrap's cast configuration, image provider and controller factory are read here at
     * construction, so they must be available before this controller is created. isFullscreen() is
     * called once, and its result goes to the factory. The factory receives this controller while
     * it is still being constructed, so anything the factory runs immediately must not rely on
     * castOverlayComponent yet. The subscription callback is bound to this castProperties
     * instance.
     */
    val castOverlayComponent: JasperCastOverlayComponent = CastOverlayComponentImpl(
        CastViewModelFactoryImpl(
            dynamicI18N,
            castRemoteUseCase,
            platformInformation,
            JasperBootstrap.castConfigurationUseCase,
            castProperties.isFullscreen(),
            this,
            JasperBootstrap.brandImageFlowResourceProvider
        ),
        JasperBootstrap.viewModelControllerFactory,
        castProperties::handleNavigationToSubscription
    )

    /**
     * This is a getter rather than a stored copy, so every read returns whatever viewModel the
     * component currently holds.
     */
    override val viewModel: JasperCastOverlayViewModel
        get() = castOverlayComponent.viewModel

    /**
     * Like every override below except onToggleFullscreen, this only delegates to the inherited
     * implementation. Cast-specific behaviour goes in the override body instead of the super call.
     */
    override fun onSetMute(isMuted: Boolean) {
        super.onSetMute(isMuted)
    }

    override fun onSetVolume(volume: Int) {
        super.onSetVolume(volume)
    }

    override fun onTapAdBreakSkipButton() {
        super.onTapAdBreakSkipButton()
    }

    override fun onTapBackButton() {
        super.onTapBackButton()
    }

    override fun onTapDescribedVideoButton() {
        super.onTapDescribedVideoButton()
    }

    override fun onTapExtraTracksToggleButton(audio: JasperPlayerTrack.ExtraAudio) {
        super.onTapExtraTracksToggleButton(audio)
    }

    override fun onTapInfoButton() {
        super.onTapInfoButton()
    }

    override fun onTapLanguageButton() {
        super.onTapLanguageButton()
    }

    override fun onTapMultiplexButton() {
        super.onTapMultiplexButton()
    }

    override fun onTapNextContentButton(nextContent: Publisher<JasperOptional<JasperUpNextMetadata>>) {
        super.onTapNextContentButton(nextContent)
    }

    override fun onTapNextEpisodeButton(
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        isAutoPlayEnabled: Publisher<Boolean>,
        onUpNextContext: (JasperUpNextContext) -> Unit,
        delay: Publisher<Duration>
    ) {
        super.onTapNextEpisodeButton(upNextMetadata, isAutoPlayEnabled, onUpNextContext, delay)
    }

    override fun onTapSkipForwardButton() {
        super.onTapSkipForwardButton()
    }

    override fun onTapAudioTvPanelButton() {
        super.onTapAudioTvPanelButton()
    }

    override fun onTapPlaybackSpeedTvPanelButton() {
        super.onTapPlaybackSpeedTvPanelButton()
    }

    override fun onTapShareButton() {
        super.onTapShareButton()
    }

    override fun onTapSkipBackwardButton() {
        super.onTapSkipBackwardButton()
    }

    override fun onTapTextTrackButton() {
        super.onTapTextTrackButton()
    }

    override fun onTapTextTrackTvPanelButton() {
        super.onTapTextTrackTvPanelButton()
    }

    override fun onTextTrackInteraction() {
        super.onTextTrackInteraction()
    }

    /**
     * This is the only override that skips super. For cast, castProperties handles fullscreen, so
     * the inherited fullscreen behaviour never runs for this controller.
     */
    override fun onToggleFullscreen() {
        castProperties.handleFullscreen()
    }

    override fun onTogglePictureInPicture() {
        super.onTogglePictureInPicture()
    }

    override fun onTogglePlayPause(interaction: JasperUserInteraction) {
        super.onTogglePlayPause(interaction)
    }

    override fun onSetPlaybackSpeed(speed: Float, isUserInitiated: Boolean) {
        super.onSetPlaybackSpeed(speed, isUserInitiated)
    }

    override fun onSetQualityLevel(level: JasperQualityLevel) {
        super.onSetQualityLevel(level)
    }

    /**
     * onComplete may be null, and it goes through unchanged to the inherited implementation.
     */
    override fun onSeek(position: Long, onComplete: (() -> Unit)?) {
        super.onSeek(position, onComplete)
    }

    override fun onTapRestartButton() {
        super.onTapRestartButton()
    }

    override fun onSeekStarted() {
        super.onSeekStarted()
    }

    override fun onSeekFinished() {
        super.onSeekFinished()
    }

    override fun onScrubStarted(position: Duration) {
        super.onScrubStarted(position)
    }

    override fun onScrubFinished(position: Duration) {
        super.onScrubFinished(position)
    }

    override fun onTapCloseFloatPlayerButton() {
        super.onTapCloseFloatPlayerButton()
    }

    override fun onTapContentSwitcherButton() {
        super.onTapContentSwitcherButton()
    }

    override fun resumeToLive() {
        super.resumeToLive()
    }

    override fun onTapSettingsButton() {
        super.onTapSettingsButton()
    }

    override fun onTapCastButton(isCasting: Boolean, state: JasperCastState) {
        super.onTapCastButton(isCasting, state)
    }

    override fun onTapAirplayButton() {
        super.onTapAirplayButton()
    }

    override fun onPlayerInteraction() {
        super.onPlayerInteraction()
    }

    override fun onOverlayInteraction() {
        super.onOverlayInteraction()
    }
}
