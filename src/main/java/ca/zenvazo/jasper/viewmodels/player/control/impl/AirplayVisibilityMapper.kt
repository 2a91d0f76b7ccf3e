/*
 * Maps the scrubbing flag to a stream of "hidden" values for the AirPlay button.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class AirplayVisibilityMapper(private val viewModel: JasperControlOverlayViewModelImpl) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(isScrubbing: Boolean): Publisher<Boolean> {
        // While scrubbing, the button is hidden and the other sources are not combined.
        return if (isScrubbing) {
            just(true)
        } else {
            // The order here (live, available, floating) must match the destructuring order in
            // AirplayVisibilityCombiner.
            safeCombine(
                viewModel.isLive,
                viewModel.player.isAirplayAvailable,
                viewModel.player.isFloating
            ).map(AirplayVisibilityCombiner(viewModel))
        }
    }
}
