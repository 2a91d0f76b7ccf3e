/*
 * Contract for receiving user interactions and exposing them through a behavior subject whose
 * current value may be null.
 */
package ca.zenvazo.jasper.player.userinteraction

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UserInteractionMonitor {
    val userInteractionPublisher: BehaviorSubject<JasperUserInteraction?>

    fun onUserInteraction(userInteraction: JasperUserInteraction)
}
