/*
 * Verifies the blackout for a request and lists that request's past blackout time ranges, each
 * result arriving through a promise.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.streams.reactive.promise.Promise

interface BlackoutUseCase {
    fun verifyBlackout(request: BlackoutRequest): Promise<Blackout>

    @Suppress("FunctionMinLength")
    fun pastBlackouts(request: BlackoutRequest): Promise<List<BlackoutTimeRange>>
}
