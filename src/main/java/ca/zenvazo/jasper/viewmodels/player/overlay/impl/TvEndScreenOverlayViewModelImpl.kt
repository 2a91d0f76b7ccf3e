/*
 * Builds the TV end-of-playback overlay: a background image from the content thumbnail, restart
 * and back buttons with tooltips, and a hidden stream gated by four playback conditions. The
 * buttons and the remote BACK key call the restart and navigate-back callbacks passed in. The
 * background hides itself when its image fails to load.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class TvEndScreenOverlayViewModelImpl(
    i18n: I18N,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playbackEnded: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    shouldShowEndScreen: Publisher<Boolean>,
    playerDidStartPlayingContent: Publisher<Boolean>,
    onRestartAction: () -> Unit,
    navigateBack: () -> Unit
) : MutableViewModel(), JasperTvEndScreenOverlayViewModel {
    override val backgroundImage = BrandDefaultImageViewModel(
        thumbnailUrl,
        brandImageFlowProvider
    ).apply {
        // Hides the background only while the image state is ERROR; distinctUntilChanged stops
        // repeated identical states from re-emitting.
        hidden = imageState.distinctUntilChanged().map { it == ImageState.ERROR }
    }

    override val restartButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_RESTART_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.TV_RESTART_ICON))
        action = just(ViewModelAction {
            onRestartAction()
        })
    }
    override val restartButtonTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_RESTART))
    }

    override val backButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.TV_BACK_ICON))
        action = just(ViewModelAction {
            navigateBack()
        })
    }
    override val backButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_BACK_BUTTON))
    }

    /**
     * Visible only when playback has ended, up-next is hidden, content has started playing and the
     * end screen should be shown; any false input hides it. startWith(true) keeps the overlay
     * hidden until all four inputs have emitted. shared lets subscribers reuse one combined
     * upstream, and distinctUntilChanged drops repeated values.
     */
    override var hidden = playbackEnded
        .safeCombine(isUpNextOverlayHidden, playerDidStartPlayingContent, shouldShowEndScreen)
        .map { (ended, isUpNextHidden, playerDidStartPlaying, shouldShowEndScreen) ->
            (!ended || !isUpNextHidden || !playerDidStartPlaying || !shouldShowEndScreen)
        }
        .startWith(true)
        .shared()
        .distinctUntilChanged()

    /**
     * BACK calls navigateBack and returns true; every other remote action returns false without
     * calling anything.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { remoteAction ->
        when (remoteAction) {
            JasperTvGenericRemoteAction.BACK -> {
                navigateBack()
                true
            }
            else -> false
        }
    }
}
