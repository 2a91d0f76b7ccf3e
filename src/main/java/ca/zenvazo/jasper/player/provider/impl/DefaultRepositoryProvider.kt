/*
 * Builds, on demand, the repositories the player uses for its remote services, each wired to the
 * shared HTTP request factory, the auth token handler and settings read from the configuration
 * provider. Each repository is created once, on its first access, so configuration values are read
 * at that moment, not when the provider is built. One in-memory cache is created with the provider
 * and shared by the content, RTE and watch-preferences repositories. Missing configuration
 * branches become null through safe calls, and defaulting extensions or a default-constructed
 * configuration then fill them in.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.repository.impl.CapiRepositoryImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.getDrmLicenseServerUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getManifestUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getPapiBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRecoBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRecoBookmarkIntervalUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRteBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRteBookmarkBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRtePreferencesBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getUhdConfigurationOrDefault
import ca.zenvazo.jasper.api.config.models.getUseSegmentedTextTracksOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.useSegmentedTextTracksOrDefault
import ca.zenvazo.jasper.api.config.models.uhdConfigurationOrDefault
import ca.zenvazo.jasper.api.config.models.manifestUrlOrDefault
import ca.zenvazo.jasper.api.config.models.drmLicenseServerUrlOrDefault
import ca.zenvazo.jasper.api.config.models.papiBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.recoBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.recoBookmarkIntervalUrlOrDefault
import ca.zenvazo.jasper.api.config.models.rteBookmarkBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.rteBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.rtePreferencesBaseUrlOrDefault
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.licenseserver.repository.impl.LicenseServerRepositoryImpl
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.papi.repositories.impl.PapiRepositoryImpl
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.reco.repository.impl.RecoRepositoryImpl
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.api.rte.repository.impl.RteBookmarkRepositoryImpl
import ca.zenvazo.jasper.api.rte.repository.impl.RteRepositoryImpl
import ca.zenvazo.jasper.api.rte.repository.impl.RteWatchPreferencesRepositoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.datasources.memorycache.impl.MemoryCacheProviderImpl
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.RepositoryProvider

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Implements RepositoryProvider by holding the configuration source, token handler and language
 * provider and passing them into each repository it creates; the cancellable manager is used only
 * to build the shared cache.
 */
@Instrumented
internal class DefaultRepositoryProvider(
    private val configuration: JasperConfigurationProvider,
    private val authTokenHandler: AuthTokenHandler,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    cancellableManager: CancellableManager
) : RepositoryProvider {

    /**
     * Created eagerly, so the bootstrap's request factory is read at construction, while the
     * repositories read it again only on their first access; keeping one instance lets the three
     * caching repositories share cached entries.
     */
    private val memoryCacheProvider = MemoryCacheProviderImpl(JasperBootstrap.httpRequestFactory, cancellableManager)

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
     * instance; later changes to the configuration provider do not reach an instance already
     * built.
     */
    override val capiRepository: CapiRepository by lazy {
        // When apiConfiguration or its content brand section is null, a default-constructed brand
        // configuration is passed instead; the subtitle and UHD values go through defaulting
        // extensions that accept a nullable receiver.
        CapiRepositoryImpl(
            httpRequestFactory = JasperBootstrap.httpRequestFactory,
            memoryCacheProvider = memoryCacheProvider,
            platformInformation = JasperBootstrap.platformInformation,
            deviceId = JasperBootstrap.deviceId,
            brandApiConfiguration = configuration.apiConfiguration?.capiBrandApiConfiguration
                ?: JasperCapiBrandApiConfiguration(),
            isDescribedVideoEnabled = configuration.playerConfiguration.isDescribedVideoEnabled,
            useSegmentedTextTracks = configuration.playerConfiguration?.closedCaptions.useSegmentedTextTracksOrDefault,
            uhdConfiguration = configuration.playerConfiguration.uhdConfigurationOrDefault,
            backoffPolicy = configuration.playerConfiguration?.httpBackoffPolicy,
            authTokenHandler = authTokenHandler
        )
    }

    /**
     * Built only when first requested, like every repository here, so no license or manifest work
     * starts at construction.
     */
    override val licenseServerRepository: LicenseServerRepository by lazy {
        // Both URLs come from the same nested license-server section; if any link of that chain is
        // null, the defaulting extension is called with a null receiver, and the ad chain likewise
        // feeds a nullable SSAI section into isEnabled.
        LicenseServerRepositoryImpl(
            httpRequestFactory = JasperBootstrap.httpRequestFactory,
            manifestUrl = configuration.apiConfiguration
                ?.flexmonBrandApiConfiguration?.licenseServerBrandApiConfiguration.manifestUrlOrDefault,
            drmLicenseUrl = configuration.apiConfiguration
                ?.flexmonBrandApiConfiguration?.licenseServerBrandApiConfiguration.drmLicenseServerUrlOrDefault,
            platformInformation = JasperBootstrap.platformInformation,
            isDescribedVideoEnabled = configuration.playerConfiguration.isDescribedVideoEnabled,
            isSsaiEnabled = configuration.advertisingConfiguration?.videoAd?.ssai.isEnabled,
            useSegmentedTextTracks = configuration.playerConfiguration?.closedCaptions.useSegmentedTextTracksOrDefault,
            uhdConfiguration = configuration.playerConfiguration.uhdConfigurationOrDefault,
            brandPlayerHttpBackoffPolicyConfiguration = configuration.playerConfiguration?.httpBackoffPolicy,
            authTokenHandler = authTokenHandler
        )
    }

    /**
     * Owns no cache, unlike the content repository.
     */
    override val papiRepository: PapiRepository by lazy {
        // The base URL is taken from the content brand section, not the other brand section the
        // license and RTE repositories use.
        PapiRepositoryImpl(
            httpRequestFactory = JasperBootstrap.httpRequestFactory,
            baseUrl = configuration.apiConfiguration?.capiBrandApiConfiguration.papiBaseUrlOrDefault,
            brandPlayerHttpBackoffPolicyConfiguration = configuration.playerConfiguration?.httpBackoffPolicy,
            authTokenHandler = authTokenHandler
        )
    }

    /**
     * Besides the request factory, this also takes the background request service from
     * JasperConfiguration.
     */
    override val recoRepository: RecoRepository by lazy {
        // The manifest and bookmark-interval URLs both come from the content brand section through
        // defaulting extensions, so a missing section still gives each parameter a value.
        RecoRepositoryImpl(
            httpRequestFactory = JasperBootstrap.httpRequestFactory,
            manifestUrl = configuration.apiConfiguration?.capiBrandApiConfiguration.recoBaseUrlOrDefault,
            bookmarkIntervalUrl = configuration.apiConfiguration?.capiBrandApiConfiguration.recoBookmarkIntervalUrlOrDefault,
            backoffPolicy = configuration.playerConfiguration?.httpBackoffPolicy,
            backgroundHttpRequestService = JasperConfiguration.backgroundHttpRequestService,
            authTokenHandler = authTokenHandler
        )
    }

    /**
     * Like the reco repository, this also receives the background request service; it gets no
     * memory cache.
     */
    override val rteBookmarkRepository: RteBookmarkRepository by lazy {
        // The platform is read from the bootstrap's platform information at first access, and the
        // playback language provider is passed through so requests can depend on the current
        // language.
        RteBookmarkRepositoryImpl(
            httpRequestFactory = JasperBootstrap.httpRequestFactory,
            platform = JasperBootstrap.platformInformation.platform,
            baseUrl =
            configuration.apiConfiguration?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration.rteBookmarkBaseUrlOrDefault,
            playbackLanguageProvider = playbackLanguageProvider,
            brandPlayerHttpBackoffPolicyConfiguration = configuration.playerConfiguration?.httpBackoffPolicy,
            backgroundHttpRequestService = JasperConfiguration.backgroundHttpRequestService,
            authTokenHandler = authTokenHandler
        )
    }

    /**
     * Shares the provider's memory cache with the content and watch-preferences repositories.
     */
    override val rteRepository: RteRepository by lazy {
        // Its URL is taken from the same RTE brand section as the bookmark repository, through a
        // different defaulting extension.
        RteRepositoryImpl(
            httpRequestFactory = JasperBootstrap.httpRequestFactory,
            memoryCacheProvider = memoryCacheProvider,
            platform = JasperBootstrap.platformInformation.platform,
            baseUrl = configuration.apiConfiguration.let {
                // The let block only yields the nullable RTE section, for example null when
                // apiConfiguration is null, and the extension after it takes that nullable value.
                it?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration
            }.rteBaseUrlOrDefault,
            playbackLanguageProvider = playbackLanguageProvider,
            brandPlayerHttpBackoffPolicyConfiguration = configuration.playerConfiguration?.httpBackoffPolicy,
            authTokenHandler = authTokenHandler
        )
    }

    /**
     * Built with the shared cache but without a backoff policy or language provider.
     */
    override val rteWatchPreferencesRepository: RteWatchPreferencesRepository by lazy {
        // The platform, cache and token handler are the same objects given to the RTE repository.
        RteWatchPreferencesRepositoryImpl(
            httpRequestFactory = JasperBootstrap.httpRequestFactory,
            memoryCacheProvider = memoryCacheProvider,
            platform = JasperBootstrap.platformInformation.platform,
            baseUrl = configuration.apiConfiguration.let {
                // Gives the same nullable RTE section as the RTE repository, which the preferences
                // base URL extension then reads.
                it?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration
            }.rtePreferencesBaseUrlOrDefault,
            authTokenHandler = authTokenHandler
        )
    }
}
