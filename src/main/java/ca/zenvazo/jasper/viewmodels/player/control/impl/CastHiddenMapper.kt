/*
 * Hides the cast button when player casting is disabled, casting is unavailable or the player
 * floats. Example: available, not floating and casting enabled gives false.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

internal class CastHiddenMapper(
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>) = isCastHidden(pair)

    private fun isCastHidden(pair: Pair<Boolean, Boolean>): Boolean {
        val (isAvailable, isFloating) = pair
        return !viewModel.player.isCastingEnabled || !isAvailable || isFloating
    }
}
