/*
 * Maps a flag to a publisher of the cast button's hidden state; used under switchMap, so each new
 * flag value replaces the previous inner stream.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class CastAvailabilityMapper(
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(isCast: Boolean) = castHiddenFor(isCast)

    /**
     * Example: true yields a constant true (hidden); false combines availability with floating and
     * lets CastHiddenMapper decide.
     */
    private fun castHiddenFor(isCasting: Boolean) =
        if (isCasting) {
            just(true)
        } else {
            viewModel.player.isCastingAvailable.safeCombine(viewModel.player.isFloating)
                .map(CastHiddenMapper(viewModel))
        }
}
