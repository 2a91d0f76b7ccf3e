/*
 * Declares blackout lookups that take a BlackoutRequest. Each call answers through a Promise of a
 * single Blackout.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BlackoutDataAdapter {
    fun pastBlackouts(request: BlackoutRequest): Promise<Blackout>
    fun verifyBlackout(request: BlackoutRequest): Promise<Blackout>
}
