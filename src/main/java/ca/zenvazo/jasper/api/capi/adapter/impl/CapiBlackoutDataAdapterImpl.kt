/*
 * Serves blackout lookups from CapiRepository. Each call wraps the repository result in a Promise
 * tied to the shared cancellableManager. It then chains a step that converts the CapiBlackout into
 * a Blackout through CapiBlackoutMapper.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiBlackoutMapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Blackout data adapter CAPI implementation
 *
 * @param capiRepository
 */
@Instrumented
class CapiBlackoutDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val cancellableManager: CancellableManager) : BlackoutDataAdapter {

    /**
     * Fetch past blackout response
     *
     * @param request blackout request
     *
     */
    override fun pastBlackouts(request: BlackoutRequest): Promise<Blackout> {
        // onSuccessReturn expects a function that returns a Promise, so the resolver wraps the
        // mapped value rather than returning it directly.
        return Promise.from(capiRepository.pastBlackouts(request), cancellableManager)
            .onSuccessReturn(this::resolvePastBlackout)
    }

    /**
     * Get verified blackout details
     *
     * @param request The blackout request
     *
     */
    override fun verifyBlackout(request: BlackoutRequest): Promise<Blackout> {
        return Promise.from(capiRepository.verifyBlackout(request), cancellableManager)
            .onSuccessReturn(this::resolveVerifiedBlackout)
    }

    /**
     * Returns an already-resolved Promise holding the mapped blackout; it maps exactly as
     * resolveVerifiedBlackout does.
     */
    @Suppress("UnusedPrivateMember")
    private fun resolvePastBlackout(capiBlackout: CapiBlackout) =
        Promise.resolve(CapiBlackoutMapper.mapNotNull(capiBlackout))

    @Suppress("UnusedPrivateMember")
    private fun resolveVerifiedBlackout(capiBlackout: CapiBlackout) =
        Promise.resolve(CapiBlackoutMapper.mapNotNull(capiBlackout))
}
