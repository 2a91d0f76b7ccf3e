package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Interface defining dependencies that the KorePlayer SDK depends on that need to be provided by host applications
 */
@Instrumented
interface RepositoryProvider {
    /**
     * Returns an instance of [CapiRepository] depending on platform implementation
     */
    val capiRepository: CapiRepository
    /**
     * Returns an instance of [LicenseServerRepository] depending on platform implementation
     */
    val licenseServerRepository: LicenseServerRepository
    /**
     * Returns an instance of [PapiRepository] depending on platform implementation
     */
    val papiRepository: PapiRepository
    /**
     * Returns an instance of [RecoRepository] depending on platform implementation
     */
    val recoRepository: RecoRepository
    /**
     * Returns an instance of [RteBookmarkRepository] depending on platform implementation
     */
    val rteBookmarkRepository: RteBookmarkRepository
    /**
     * Returns an instance of [RteRepository] depending on platform implementation
     */
    val rteRepository: RteRepository
    /**
     * Returns an instance of [RteWatchPreferencesRepository] depending on platform implementation
     */
    val rteWatchPreferencesRepository: RteWatchPreferencesRepository
}
