/*
 * Turns each combined (connected flag, cast state) pair into a new ViewModelAction whose handler
 * holds that snapshot. The button's action is therefore rebuilt whenever either value changes.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.cast.JasperCastState
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class CastActionMapper(
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Pair<Boolean, JasperCastState>) -> ViewModelAction {
    override fun invoke(pair: Pair<Boolean, JasperCastState>) = toCastAction(pair)

    private fun toCastAction(pair: Pair<Boolean, JasperCastState>): ViewModelAction {
        val (isCastConnected, castState) = pair
        return ViewModelAction(CastActionHandler(isCastConnected, viewModel, castState))
    }
}
