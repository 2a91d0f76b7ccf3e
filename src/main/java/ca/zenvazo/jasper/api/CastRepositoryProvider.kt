/*
 * Exposes two cast repositories as read-only properties, so callers depend on this contract rather
 * than on concrete implementations.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.api.capi.repository.CastCapiRepository
import ca.zenvazo.jasper.api.rte.repository.CastRteRepository

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface CastRepositoryProvider {
    val castCapiRepository: CastCapiRepository
    val castRteRepository: CastRteRepository
}
