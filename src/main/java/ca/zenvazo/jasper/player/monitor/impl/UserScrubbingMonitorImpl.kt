/*
 * Keeps whether the user is scrubbing in a BehaviorSubject that starts false, exposing it both as
 * a stream and as a current value.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class UserScrubbingMonitorImpl : UserScrubbingMonitor {
    private val scrubbingState: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    override val isUserScrubbing: BehaviorSubject<Boolean>
        get() = scrubbingState

    /**
     * Treats a null subject value as not scrubbing.
     */
    override val isUserCurrentlyScrubbing: Boolean
        get() = isUserScrubbing.value == true

    override fun setIsUserScrubbing(isScrubbing: Boolean) {
        isUserScrubbing.value = isScrubbing
    }
}
