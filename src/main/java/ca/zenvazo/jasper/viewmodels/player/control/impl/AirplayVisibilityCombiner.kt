/*
 * Decides whether the AirPlay button is hidden. The result is true when AirPlay is disabled for
 * the current kind of content (live or VOD), when AirPlay is unavailable, or when the player is
 * floating.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

internal class AirplayVisibilityCombiner(private val viewModel: JasperControlOverlayViewModelImpl) : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(data: Triple<Boolean, Boolean, Boolean>): Boolean {
        val (isLiveContent, isAvailable, isFloating) = data
        // Example: live content, AirPlay enabled for live, available and not floating gives false,
        // so the button is shown.
        return !((isLiveContent && viewModel.player.isAirplayEnabledForLive) || (!isLiveContent && viewModel.player.isAirplayEnabledForVOD)) || !isAvailable || isFloating
    }
}
