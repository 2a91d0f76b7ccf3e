/*
 * Builds the live background overlay view model from player streams. It first combines the
 * linear-playback and picture-in-picture flags into one flag saying whether the overlay may show
 * on pause. That derived flag, the thumbnail URL, the player state and the brand image provider
 * are then handed to the view model.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayViewModel
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class LiveBackgroundOverlayComponentImpl(
    thumbnailUrl: Publisher<JasperOptional<String>>,
    playerState: Publisher<JasperPlayerState>,
    requiresLinearPlayback: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider
) : JasperLiveBackgroundOverlayComponent {

    override val viewModel: JasperLiveBackgroundOverlayViewModel

    init {
        // The flag is true only for linear playback outside picture-in-picture. For example,
        // linear with picture-in-picture active gives false, which keeps the overlay hidden.
        val shouldDisplayOverlayOnPaused =
            safeCombine(requiresLinearPlayback, isPictureInPictureActive)
                .map { isOverlayShown(it) }

        viewModel = LiveBackgroundOverlayViewModelImpl(
            thumbnailUrl,
            playerState,
            shouldDisplayOverlayOnPaused,
            brandImageFlowProvider
        )
    }

    /**
     * The pair arrives from safeCombine in argument order: the linear flag first, then the
     * picture-in-picture flag.
     */
    private fun isOverlayShown(it: Pair<Boolean, Boolean>): Boolean {
        val isLinear = it.first
        val isPIPActive = it.second

        return isLinear && !isPIPActive
    }
}
