package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

/** Forwards `userInteractionMonitor.onUserInteraction` bound to a monitor. */
internal class UserInteractionSink(
    private val monitor: UserInteractionMonitor,
) : (JasperUserInteraction) -> Unit {
    /**
     * The monitor receives every interaction as given, one call per invoke, with nothing buffered.
     */
    override fun invoke(interaction: JasperUserInteraction) = monitor.onUserInteraction(interaction)
}
