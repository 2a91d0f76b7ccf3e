/*
 * Declares sending an SSAI beacon to a given URL, resolving with a string.
 */
package ca.zenvazo.jasper.api.ssai

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SSAIBeaconingRepository {
    fun sendBeacon(beaconingUrl: String): Promise<String>
}
