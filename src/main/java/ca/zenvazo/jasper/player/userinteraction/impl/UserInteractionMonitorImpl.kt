/*
 * Receives user interactions, logs each one, forwards it to the platform player through a
 * UI-thread dispatch queue, and then publishes it as the latest value of a behavior subject that
 * observers can subscribe to. The subject keeps only the most recent interaction. Its value is set
 * on the calling thread, not inside the dispatched block.
 */
package ca.zenvazo.jasper.player.userinteraction.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class UserInteractionMonitorImpl(private val platformPlayer: JasperPlatformPlayer) : UserInteractionMonitor {

    private val interactionPublisher = Publishers.behaviorSubject<JasperUserInteraction?>()
    override val userInteractionPublisher: BehaviorSubject<JasperUserInteraction?>
        get() = interactionPublisher

    override fun onUserInteraction(userInteraction: JasperUserInteraction) {
        JasperLogger.instance.d(
            TAG,
            "onUserInteraction: $userInteraction"
        )
        // A new queue is created on every call. Only the player call is dispatched, so the log
        // entry and the subject update stay on the caller's thread.
        UIThreadDispatchQueue().dispatch {
            platformPlayer.onUserInteraction(userInteraction)
        }
        userInteractionPublisher.value = userInteraction
    }

    companion object {
        private const val TAG = "JasperUserInteractionMonitorImpl"
    }
}
