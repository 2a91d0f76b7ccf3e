/*
 * Holds whether the user is scrubbing, both as a stream and as a current value, with a setter.
 */
package ca.zenvazo.jasper.player.monitor

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface UserScrubbingMonitor {
    public val isUserScrubbing: Publisher<Boolean>
    public val isUserCurrentlyScrubbing: Boolean
    public fun setIsUserScrubbing(isScrubbing: Boolean)
}
