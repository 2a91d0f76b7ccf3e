/*
 * Declares two Boolean publishers that report whether playback is at the live edge.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface LiveIndicatorStatusManager {
    val isOnLiveEdge: Publisher<Boolean>
    val tvIsOnLiveEdge: Publisher<Boolean>
}
