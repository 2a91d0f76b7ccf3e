/*
 * Receives user interactions and logs each one. It forwards each interaction to the platform
 * player on the UI thread and republishes it through a behavior subject, so subscribers see the
 * latest interaction.
 */
package ca.zenvazo.jasper.player.userinteraction.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteractionMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

internal class JasperUserInteractionMonitorImpl(private val platformPlayer: JasperPlatformPlayer) :
    JasperUserInteractionMonitor {

    companion object;

    /**
     * Created with no initial value, it keeps only the most recent interaction.
     */
    private val userInteractionSubject = Publishers.behaviorSubject<JasperUserInteraction>()

    override val userInteractionPublisher: BehaviorSubject<JasperUserInteraction>
        get() = userInteractionSubject

    override fun onUserInteraction(userInteraction: JasperUserInteraction) {
        JasperLogger.instance.d("JasperUserInteractionMonitorImpl", "onUserInteraction: $userInteraction")
        // The player call is queued rather than run inline, so it may run after the publisher
        // value below has already been set.
        UIThreadDispatchQueue().dispatch {
            platformPlayer.onUserInteraction(userInteraction)
        }
        userInteractionPublisher.value = userInteraction
    }
}
