/*
 * Declares the blackout contract: a stream of the current blackout, a handler for blackout errors
 * that takes manifest request data and a destination code, and a session verification step that
 * completes as a promise.
 */
package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.Blackout
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface BlackoutManager {
    public val currentBlackout: Publisher<Blackout>
    public fun handleBlackoutError(manifestRequestData: ManifestRequestData, destinationCode: String)
    public fun handleBlackoutVerification(sessionInformation: JasperPlaybackSessionInfo, destinationCode: String): Promise<Unit>
}
