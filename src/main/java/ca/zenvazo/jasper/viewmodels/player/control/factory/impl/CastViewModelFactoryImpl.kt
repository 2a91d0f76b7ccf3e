/*
 * Builds the view models that the player controls use while content plays on a cast receiver. Each
 * property is bound to a reactive stream from the cast remote use case, the cast configuration,
 * the fullscreen publisher or the i18n source, so the UI follows cast state without polling.
 * Button actions call back into castRemoteUseCase or a control action delegate. A single up-next
 * use case, built when the factory is created, is shared by every up-next overlay it creates.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.usecase.impl.CastUpNextUseCaseImpl
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.cast.BaseCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.CastOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreaksCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.CastLiveIndicatorViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.CastViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextCastOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.VolumeControlViewModelImpl

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.math.max

import org.reactivestreams.Publisher

/**
 * The isFullscreen publisher and the actionDelegate property serve only the fullscreen button and
 * its tooltip. The live indicator and volume factories take their own delegate parameter, which
 * shadows this property.
 */
@Instrumented
class CastViewModelFactoryImpl(private val dynamicI18N: JasperDynamicI18N,
                               private val castRemoteUseCase: JasperCastRemoteUseCase,
                               private val platformInformation: JasperPlatformInformation,
                               private val castConfigurationUseCase: JasperCastConfigurationUseCase,
                               private val isFullscreen: Publisher<Boolean>,
                               private val actionDelegate: JasperControlActionDelegate,
                               private val brandImageFlowProvider: JasperImageFlowProvider) : CastViewModelFactory {

    /**
     * Built once per factory, so every up-next overlay from createUpNextOverlayViewModel works on
     * the same instance and the same castRemoteUseCase callbacks.
     */
    private val upNextUseCase = CastUpNextUseCaseImpl(
        upNextItem = castRemoteUseCase.upNextItem,
        playNextContent = castRemoteUseCase::playNextContent,
        stopNextContent = castRemoteUseCase::stopNextContent)

    override fun createBufferingIndicatorViewModel(): MutableViewModel =
        MutableViewModel().apply {
            // Shown only while connected and the cast player is loading or buffering
            hidden = castRemoteUseCase.castPlayerState.safeCombine(castRemoteUseCase.castConnectionState).map {
                // safeCombine pairs the latest player state with the latest connection state. The
                // result is the hidden flag, so false means the indicator is shown.
                val (castPlayerState, castConnectionState) = it
                return@map if (castConnectionState == JasperCastState.CONNECTED) {
                    // UNKNOWN and IDLE also show the indicator, next to LOADING and BUFFERING. For
                    // example, CONNECTED with IDLE yields false (visible), while CONNECTED with
                    // any other state yields true (hidden).
                    when (castPlayerState) {
                        JasperCastPlayerState.LOADING,
                        JasperCastPlayerState.BUFFERING,
                        JasperCastPlayerState.UNKNOWN,
                        JasperCastPlayerState.IDLE -> return@map false
                        else -> return@map true
                    }
                } else {
                    // Any connection state other than CONNECTED hides the indicator, whatever the
                    // player state is.
                    true
                }
            }
        }

    override fun createCastOverlayViewModel(delegate: BaseCastViewModelImpl.Delegate): CastOverlayViewModelImpl {
        // The overlay receives this factory itself, so it can build its child view models from the
        // same dependencies. The last argument is a constant false stream.
        val castOverlayViewModelImpl = CastOverlayViewModelImpl(dynamicI18N, castRemoteUseCase, castConfigurationUseCase, platformInformation, this, just(false))
        // The delegate is assigned after construction rather than passed to the constructor.
        castOverlayViewModelImpl.delegate = delegate
        return castOverlayViewModelImpl
    }

    /**
     * Uses the actionDelegate parameter, not the class property of the same name.
     */
    override fun createLiveIndicatorViewModel(isLive: Publisher<Boolean>, actionDelegate: JasperControlActionDelegate): CastLiveIndicatorViewModelImpl =
        CastLiveIndicatorViewModelImpl(dynamicI18N, platformInformation.platform, isLive, actionDelegate)

    /**
     * The slider is hidden according to platformInformation.isWebOnMobile. Volume and mute state
     * come straight from the cast remote.
     */
    override fun createVolumeControlViewModel(actionDelegate: JasperControlActionDelegate): VolumeControlViewModelImpl =
        VolumeControlViewModelImpl(i18N = dynamicI18N.i18N,
            volume = castRemoteUseCase.volume,
            isMuted = castRemoteUseCase.isMuted,
            mustHideSlider = platformInformation.isWebOnMobile,
            actionDelegate = actionDelegate)

    override fun createAdCounterLabel(): LabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL)
        // reverse inverts the boolean stream, so the label is visible only while an ad session is
        // active.
        hidden = castRemoteUseCase.isAdSessionActive.reverse()
    }

    override fun createCastButton(): MutableButtonViewModel = button {
        accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON)
        imageResource = just(StateSelector(JasperImageResource.CAST_BUTTON, null, JasperImageResource.CAST_BUTTON_HIGHLIGHTED))
        hidden = just(false)
        // The button always renders as selected, and tapping it ends the current cast session
        // instead of starting one.
        selected = just(true)
        action = just(ViewModelAction {
            castRemoteUseCase.endSession()
        })
    }

    override fun createFullScreenButton(): ButtonViewModel = button {
        accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON)
        // The icon swaps between exit and enter images each time isFullscreen emits.
        imageResource = isFullscreen.map {
            if (it) {
                StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
            } else {
                StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
            }
        }

        action = just(ViewModelAction {
            actionDelegate.onToggleFullscreen()
        })

        // Hidden when the player configuration disables fullscreen. distinctUntilChanged stops
        // repeated configuration emissions from re-sending the same flag.
        hidden = castConfigurationUseCase.configuration
            .map { config ->
            !config.playerConfiguration.isFullscreenEnabled()
        }.distinctUntilChanged()
    }

    override fun createFullScreenButtonTooltip(): LabelViewModel =
        label {
            // switchMap is used because t returns a publisher. When the fullscreen state flips,
            // the previous translation stream is dropped.
            text = isFullscreen.switchMap {
                if (it) {
                    dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
                } else {
                    dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
                }
            }
        }

    override fun createSkipAdButton(): ButtonViewModel = button {
        // Both streams are combined so the count is recomputed whenever either the clip index or
        // the total changes.
        val skipAdButtonText = castRemoteUseCase.adBreakClipIndex.safeCombine(castRemoteUseCase.adBreakTotalNumberOfClips)
                .map {
                    val (currentClipIndex, totalClipCount) = it
                    // The index is zero-based, so the count is total minus index minus one. For
                    // example, index 0 of 3 gives 2 and index 2 of 3 gives 0. max clamps any index
                    // past the end to 0.
                    return@map max(totalClipCount - (currentClipIndex + 1), 0)
                }.shared()
                .switchMap { remainingClipCount ->
                    dynamicI18N.i18N.t(JasperKWordTranslation.AD_SKIP_BREAK_BUTTON, remainingClipCount)
                }
                .distinctUntilChanged()
                .shared()

        // The same shared stream feeds both text and accessibilityLabel, so they subscribe to one
        // translation chain and always match.
        text = skipAdButtonText
        accessibilityLabel = skipAdButtonText
        imageResource = just(StateSelector(JasperImageResource.CALL_TO_ACTION_BUTTON))
        imageAlignment = just(Alignment.RIGHT)
        action = just(ViewModelAction {
            castRemoteUseCase.skipAd()
        })
        // Visible only while the cast remote reports the skip-ad button as visible.
        hidden = castRemoteUseCase.isSkipAdVisible.reverse()
    }

    /**
     * The break view model is hidden unless skipping is active. Its skip action is a reference to
     * castRemoteUseCase.skipBreak.
     */
    override fun createSkipBreaksViewModel(): JasperSkipBreaksViewModel =
        SkipBreaksCastViewModelImpl(
            dynamicI18N = dynamicI18N,
            currentBreak = castRemoteUseCase.skipItem,
            hidden = castRemoteUseCase.isSkipActive.reverse(),
            skipBreak = castRemoteUseCase::skipBreak)

    /**
     * The accept and reject blocks come from the shared up-next use case, which wraps
     * castRemoteUseCase.playNextContent and stopNextContent.
     */
    override fun createUpNextOverlayViewModel(): JasperUpNextOverlayViewModel =
        UpNextCastOverlayViewModelImpl(
            dynamicI18N = dynamicI18N,
            castUpNextUseCase = upNextUseCase,
            brandImageFlowProvider = brandImageFlowProvider,
            acceptUpNextBlock = upNextUseCase.playNextContent,
            rejectUpNextBlock = upNextUseCase.stopNextContent)
}
