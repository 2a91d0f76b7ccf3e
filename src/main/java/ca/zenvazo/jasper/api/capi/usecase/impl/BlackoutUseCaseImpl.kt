/*
 * Decides the blackout status for a playback request. If blackout is disabled, the result is
 * `NotSet`. Otherwise a configured custom override wins, and only when neither applies does it ask
 * the repository for this destination. Past blackout ranges skip both of those checks and always
 * come from the repository.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutTimeRanges
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.BlackoutUseCase
import ca.zenvazo.jasper.api.capi.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.player.models.JasperBlackout
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class BlackoutUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val destinationCode: String,
    private val blackoutEnabled: Boolean
) : BlackoutUseCase {

    /**
     * The checks run in a fixed order: the enabled flag, then the global override, then the remote
     * lookup. So a disabled feature returns `NotSet` even when an override is configured, and the
     * network is hit only as a last resort.
     */
    private fun resolveBlackout(request: BlackoutRequest): Publisher<JasperBlackout> {
        return if (!blackoutEnabled) {
            JasperBlackout.NotSet.just()
        } else {
            val customOverride = JasperConfiguration.customBlackoutOverride
            if (customOverride.enabled) {
                customOverride.toBlackout().just()
            } else {
                fetchBlackout(request).map { it.toJasperBlackout() }
            }
        }
    }

    private fun fetchBlackout(request: BlackoutRequest): Promise<CapiBlackout> =
        capiRepository.verifyBlackout(request, destinationCode)

    /**
     * Unlike `verifyBlackout`, this ignores `blackoutEnabled` and the custom override, so it
     * queries the repository even when blackout is turned off.
     */
    override fun pastBlackout(request: BlackoutRequest): Promise<List<CapiBlackoutTimeRanges>> =
        fetchBlackout(request).map { it.pastBlackouts }.toPromise()

    override fun verifyBlackout(request: BlackoutRequest): Promise<JasperBlackout> =
        resolveBlackout(request).toPromise()
}
