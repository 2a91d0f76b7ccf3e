package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

/** Forwards `userInteractionMonitor.onUserInteraction` bound to a monitor. */
internal class UserInteractionNotifier(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    /**
     * The monitor is called directly inside invoke, so the caller waits for it to return.
     */
    override fun invoke(interaction: JasperUserInteraction) = monitor.onUserInteraction(interaction)
}
