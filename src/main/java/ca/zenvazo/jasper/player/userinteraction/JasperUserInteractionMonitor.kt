package ca.zenvazo.jasper.player.userinteraction

import com.dralanor.trikot.streams.reactive.BehaviorSubject

interface JasperUserInteractionMonitor {
    /**
     * The latest user interaction; a new subscriber gets it at once.
     */
    val userInteractionPublisher: BehaviorSubject<JasperUserInteraction>

    fun onUserInteraction(userInteraction: JasperUserInteraction)
}
