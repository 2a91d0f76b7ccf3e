/*
 * Decides the blackout status for a playback request and lists past blackout ranges, returning
 * each as a promise. verifyBlackout goes through resolveBlackout, which returns Blackout.NotSet
 * when the feature flag is off, uses a configured override when one is enabled, and only otherwise
 * asks the data adapter.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class BlackoutUseCaseImpl(
    private val blackoutService: BlackoutDataAdapter,
    private val blackoutEnabled: Boolean
) : BlackoutUseCase {

    private fun resolveBlackout(request: BlackoutRequest): Publisher<Blackout> {
        // The flag is checked before the override, so an enabled override has no effect while
        // blackouts are disabled.
        if (!blackoutEnabled) {
            return just(Blackout.NotSet)
        }

        // Read from configuration on each call rather than stored at construction.
        val customBlackoutOverride = JasperConfiguration.customBlackoutOverride
        return if (customBlackoutOverride.enabled) {
            just(customBlackoutOverride.toBlackout())
        } else {
            blackoutService.verifyBlackout(request)
        }
    }

    override fun pastBlackouts(request: BlackoutRequest): Promise<List<BlackoutTimeRange>> {
        // Unlike verifyBlackout, this is not gated by blackoutEnabled or the override; it always
        // queries the adapter.
        return blackoutService.pastBlackouts(request).map { it.pastBlackouts }.toPromise()
    }

    override fun verifyBlackout(request: BlackoutRequest): Promise<Blackout> {
        return resolveBlackout(request).toPromise()
    }
}
