/*
 * Declares a check that combines whether content is live and its optional duration with a minimum
 * buffer duration into a boolean stream.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.utils.JasperOptional
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import org.reactivestreams.Publisher

@Instrumented
public interface LiveBufferMonitor {
    public fun isEnabled(isLiveContent: Publisher<Boolean>, duration: Publisher<JasperOptional<Long>>, minimumLiveBufferDuration: Duration): Publisher<Boolean>
}
