/*
 * Builds the DataAdapterProvider that matches the configured backend data source. A single
 * DefaultRepositoryProvider is built when the factory is constructed and shared by every create()
 * call. Each call reads the data source and constructs a new CAPI, CAPI-with-Flexmon-security or
 * Flexmon provider from that shared repository set. The constructor arguments are passed through
 * to the chosen provider.
 */
package ca.zenvazo.jasper.api.adapter.impl

import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.DataAdapterProviderFactory
import ca.zenvazo.jasper.api.capi.adapter.impl.CapiDataAdapterProviderImpl
import ca.zenvazo.jasper.api.capi.adapter.impl.CapiWithFlexmonSecurityDataAdapterProviderImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.rte.adapter.impl.FlexmonDataAdapterProviderImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.RepositoryProvider
import ca.zenvazo.jasper.player.provider.impl.DefaultRepositoryProvider

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DataAdapterProviderFactoryImpl(
    private val configuration: JasperConfigurationProvider,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val authTokenHandler: AuthTokenHandler,
    playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val cancellableManager: CancellableManager
) : DataAdapterProviderFactory {

    /**
     * Built once from the constructor arguments; playbackLanguageProvider is used only here and is
     * not kept as a field.
     */
    private val repositoryProvider: RepositoryProvider =
        DefaultRepositoryProvider(
            configuration = configuration,
            authTokenHandler = authTokenHandler,
            playbackLanguageProvider = playbackLanguageProvider,
            cancellableManager = cancellableManager
        )

    override fun create(): DataAdapterProvider {
        // The data source is read on every call rather than cached. A `when` expression over the
        // enum with no else branch must be exhaustive, so adding a new JasperApiDataSource value
        // fails to compile until a branch is added here.
        return when (configuration.backendConfiguration.apiDataSource) {
            // The plain CAPI provider gets the CAPI, PAPI and reco repositories plus
            // authenticationUseCase, but no license server repository or authTokenHandler.
            JasperApiDataSource.CAPI -> CapiDataAdapterProviderImpl(
                    configuration,
                    repositoryProvider.capiRepository,
                    repositoryProvider.papiRepository,
                    repositoryProvider.recoRepository,
                    authenticationUseCase,
                    cancellableManager
                )

            // Takes the same arguments as the CAPI branch, plus the license server repository and
            // authTokenHandler.
            JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY ->
                CapiWithFlexmonSecurityDataAdapterProviderImpl(
                    configuration,
                    repositoryProvider.capiRepository,
                    repositoryProvider.papiRepository,
                    repositoryProvider.recoRepository,
                    authenticationUseCase,
                    repositoryProvider.licenseServerRepository,
                    authTokenHandler,
                    cancellableManager
                )

            // Uses only the RTE repositories and the license server repository;
            // authenticationUseCase is not passed in this branch.
            JasperApiDataSource.FLEXMON ->
                FlexmonDataAdapterProviderImpl(
                    configuration,
                    repositoryProvider.rteRepository,
                    repositoryProvider.rteWatchPreferencesRepository,
                    repositoryProvider.rteBookmarkRepository,
                    repositoryProvider.licenseServerRepository,
                    authTokenHandler,
                    cancellableManager
                )
        }
    }
}
