package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

/** Forwards `userInteractionMonitor.onUserInteraction` bound to a monitor. */
internal class UserInteractionTracker(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    /**
     * Interactions reach the monitor unchanged, one call per invoke, with no filtering here.
     */
    override fun invoke(interaction: JasperUserInteraction) = monitor.onUserInteraction(interaction)
}
