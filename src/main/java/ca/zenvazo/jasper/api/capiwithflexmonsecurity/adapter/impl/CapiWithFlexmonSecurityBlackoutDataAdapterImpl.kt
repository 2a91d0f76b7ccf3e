/*
 * Loads blackouts for a request from the license server repository and converts each one from the
 * CAPI model to the player's Blackout model. Both public methods follow the same path: they wrap
 * the repository call in a Promise tied to the shared cancellableManager, then chain the matching
 * private mapper once that promise succeeds.
 */
package ca.zenvazo.jasper.api.capiwithflexmonsecurity.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiBlackoutMapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CapiWithFlexmonSecurityBlackoutDataAdapterImpl(
    private val licenseServerRepository: LicenseServerRepository,
    private val cancellableManager: CancellableManager
) : BlackoutDataAdapter {

    /**
     * Wraps the mapped value in a promise that is already resolved, because onSuccessReturn
     * expects its block to return a promise.
     */
    private fun mapPastBlackout(blackout: CapiBlackout): Promise<Blackout> {
        return Promise.resolve(CapiBlackoutMapper.mapNotNull(blackout))
    }

    /**
     * Performs the same mapping as mapPastBlackout, but for the verifyBlackout path.
     */
    private fun mapVerifiedBlackout(blackout: CapiBlackout): Promise<Blackout> {
        return Promise.resolve(CapiBlackoutMapper.mapNotNull(blackout))
    }

    override fun pastBlackouts(request: BlackoutRequest): Promise<Blackout> {
        // If the repository call fails, the mapper is skipped and the failure passes straight
        // through to the returned promise.
        return Promise.from(licenseServerRepository.pastBlackouts(request), cancellableManager).onSuccessReturn {
            mapPastBlackout(it)
        }
    }

    override fun verifyBlackout(request: BlackoutRequest): Promise<Blackout> {
        return Promise.from(licenseServerRepository.verifyBlackout(request), cancellableManager).onSuccessReturn {
            mapVerifiedBlackout(it)
        }
    }
}
