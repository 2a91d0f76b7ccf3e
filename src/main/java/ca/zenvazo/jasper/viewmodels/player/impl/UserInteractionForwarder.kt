package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

/** Forwards `userInteractionMonitor.onUserInteraction` bound to a monitor. */
internal class UserInteractionForwarder(
    private val monitor: UserInteractionMonitor,
) : (ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction) -> Unit {
    /**
     * The qualified type is the imported JasperUserInteraction, and each interaction reaches the
     * monitor unchanged.
     */
    override fun invoke(interaction: JasperUserInteraction) = monitor.onUserInteraction(interaction)
}
