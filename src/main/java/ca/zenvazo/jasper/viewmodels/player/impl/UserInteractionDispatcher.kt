package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

/** Forwards `userInteractionMonitor.onUserInteraction` bound to a monitor. */
internal class UserInteractionDispatcher(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    /**
     * Each interaction passes unchanged to the monitor, one call per invoke, with no filtering.
     */
    override fun invoke(interaction: JasperUserInteraction) = monitor.onUserInteraction(interaction)
}
