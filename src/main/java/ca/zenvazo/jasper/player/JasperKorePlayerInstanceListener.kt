/*
 * Holds the Kore player instance in a behavior subject and hands out that same subject for
 * publishing and observing.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperKorePlayerInstanceListener {
    private val koreInstanceSubject = Publishers.behaviorSubject<JasperKorePlayer>()

    fun getKoreInstance(): BehaviorSubject<JasperKorePlayer> = koreInstanceSubject
}
