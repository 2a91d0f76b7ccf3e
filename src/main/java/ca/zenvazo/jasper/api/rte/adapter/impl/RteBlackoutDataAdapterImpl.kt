/*
 * Answers every blackout query with Blackout.NotSet and never reads the request, so both past and
 * current checks always report that no blackout is set.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented // New Relic instrumentation
internal class RteBlackoutDataAdapterImpl : BlackoutDataAdapter {
    override fun pastBlackouts(request: BlackoutRequest): Promise<Blackout> {
        return Promise.resolve(Blackout.NotSet)
    }

    override fun verifyBlackout(request: BlackoutRequest): Promise<Blackout> {
        return Promise.resolve(Blackout.NotSet)
    }
}
