/*
 * Assembles the set of data adapters used when the API data source is CAPI with Flexmon security.
 * Each adapter is created lazily on first access and then reused for the provider's lifetime.
 * Every adapter that takes a cancellable manager shares the constructor's single
 * CancellableManager. Blackout, concurrency and manifest data come from the license server
 * repository. Playback, preview, related, schedule, series and up-next data come from CAPI,
 * watch-next data from PAPI and bookmarks from Reco. Error and watch-preference adapters take no
 * repository.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capiwithflexmonsecurity.adapter.impl.CapiWithFlexmonSecurityBlackoutDataAdapterImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.papi.adapter.impl.PapiWatchNextDataAdapterImpl
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.reco.adapter.impl.RecoBookmarkDataAdapterImpl
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.rte.adapter.impl.FlexmonErrorDataAdapterImpl
import ca.zenvazo.jasper.api.rte.adapter.impl.LicenseServerManifestDataAdapterImpl
import ca.zenvazo.jasper.api.rte.adapter.impl.RteConcurrencyDataAdapterImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CapiWithFlexmonSecurityDataAdapterProviderImpl(
    configuration: JasperConfigurationProvider,
    capiRepository: CapiRepository,
    papiRepository: PapiRepository,
    recoRepository: RecoRepository,
    authenticationUseCase: JasperAuthenticationUseCase,
    licenseServerRepository: LicenseServerRepository,
    authTokenHandler: AuthTokenHandler,
    cancellableManager: CancellableManager
) : DataAdapterProvider {

    /**
     * Computed eagerly at construction, and falls back to a default configuration when none is
     * set. It is only consumed by the bookmark adapter.
     */
    private val brandApiConfiguration: JasperBrandApiConfiguration = configuration.apiConfiguration ?: JasperBrandApiConfiguration()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
     * instance. The constructor parameters are captured by these lambdas rather than stored as
     * properties.
     */
    override val blackoutDataAdapter: BlackoutDataAdapter by lazy {
        CapiWithFlexmonSecurityBlackoutDataAdapterImpl(
            licenseServerRepository = licenseServerRepository,
            cancellableManager = cancellableManager
        )
    }

    override val watchPreferencesDataAdapter: WatchPreferencesDataAdapter by lazy {
        CapiWatchPreferencesDataAdapterImpl()
    }

    override val concurrencyDataAdapter: ConcurrencyDataAdapter by lazy {
        RteConcurrencyDataAdapterImpl(
            licenseServerRepository = licenseServerRepository
        )
    }

    /**
     * Needs no repository or manager.
     */
    override val errorDataAdapter: ErrorDataAdapter by lazy {
        FlexmonErrorDataAdapterImpl()
    }

    override val manifestDataAdapter: ManifestDataAdapter by lazy {
        LicenseServerManifestDataAdapterImpl(
            licenseServerRepository = licenseServerRepository,
            authTokenHandler = authTokenHandler,
            cancellableManager = cancellableManager
        )
    }

    /**
     * The destination override is read from the backend configuration when this adapter is first
     * accessed, not when the provider is constructed.
     */
    override val playbackContextDataAdapter: PlaybackContextDataAdapter by lazy {
        CapiPlaybackContextDataAdapterImpl(
            capiRepository = capiRepository,
            isAuthenticated = authenticationUseCase.isAuthenticated,
            cancellableManager = cancellableManager,
            destinationIdOverride = configuration.backendConfiguration.destinationId
        )
    }

    /**
     * Like the related and series adapters, it receives the isAuthenticated publisher rather than
     * the whole authentication use case.
     */
    override val previewPlayerDataAdapter: PreviewPlayerDataAdapter by lazy {
        CapiPreviewPlayerDataAdapterImpl(
            capiRepository = capiRepository,
            isAuthenticated = authenticationUseCase.isAuthenticated,
            cancellableManager = cancellableManager
        )
    }

    override val relatedContentDataAdapter: RelatedContentDataAdapter by lazy {
        CapiRelatedContentDataAdapterImpl(
            capiRepository = capiRepository,
            isAuthenticated = authenticationUseCase.isAuthenticated,
            cancellableManager = cancellableManager
        )
    }

    /**
     * The CAPI repository is passed in the schedule repository role.
     */
    override val scheduleDataAdapter: ScheduleDataAdapter by lazy {
        CapiScheduleDataAdapterImpl(
            scheduleRepository = capiRepository,
            cancellableManager = cancellableManager
        )
    }

    override val seriesDataAdapter: SeriesDataAdapter by lazy {
        CapiSeriesDataAdapterImpl(
            capiRepository = capiRepository,
            isAuthenticated = authenticationUseCase.isAuthenticated,
            cancellableManager = cancellableManager
        )
    }

    /**
     * Receives the full authentication use case because it reads both the JWT subscriptions and
     * the authentication flag each time a call is made.
     */
    override val upNextDataAdapter: UpNextDataAdapter by lazy {
        CapiUpNextDataAdapterImpl(
            capiRepository = capiRepository,
            authenticationUseCase = authenticationUseCase,
            cancellableManager = cancellableManager
        )
    }

    override val watchNextDataAdapter: WatchNextDataAdapter by lazy {
        PapiWatchNextDataAdapterImpl(
            papiRepository = papiRepository,
            cancellableManager = cancellableManager
        )
    }

    override val bookmarkDataAdapter: BookmarkDataAdapter by lazy {
        // Arguments are positional here: the repository, the manager, then the resolved brand API
        // configuration.
        RecoBookmarkDataAdapterImpl(recoRepository, cancellableManager, brandApiConfiguration)
    }
}
