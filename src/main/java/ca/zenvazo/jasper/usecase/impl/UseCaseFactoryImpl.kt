/*
 * Builds the player's use case objects, wiring each implementation to its data adapter from the
 * DataAdapterProvider, to settings from the configuration provider, and to shared values held on
 * JasperBootstrap. Every create method builds a new instance, and any configuration value it needs
 * is read at that call. Some methods take other use cases, such as schedule, content, watch
 * preferences and authentication, so callers must create those first and pass them in. The DRM
 * license server URL given to the metadata use case depends on the backend's API data source.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.getDrmLicenseServerUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getPulseIntervalInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getEnabledSkipBreaks
import ca.zenvazo.jasper.api.config.models.getShouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.api.papi.usecase.impl.WatchNextUseCaseImpl
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.ConcurrencyUseCase
import ca.zenvazo.jasper.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase
import ca.zenvazo.jasper.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.usecase.UpNextUseCase
import ca.zenvazo.jasper.usecase.UseCaseFactory
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.webvtt.TrickPlayWebVttParserImpl

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Keeps only its three constructor dependencies, so two calls to the same create method never
 * share a use case object.
 */
@Instrumented
class UseCaseFactoryImpl(
    private val configuration: JasperConfigurationProvider,
    private val dataAdapterProvider: DataAdapterProvider,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider
) : UseCaseFactory {

    /**
     * Because of the `?.` chain, `isEnabled` gets a null receiver when `playerConfiguration` or
     * its blackout section is missing. That nullable-receiver extension decides the flag in that
     * case.
     */
    override fun createBlackoutUseCase(): BlackoutUseCase {
        return BlackoutUseCaseImpl(
            blackoutService = dataAdapterProvider.blackoutDataAdapter,
            blackoutEnabled = configuration.playerConfiguration?.blackout.isEnabled
        )
    }

    override fun createBookmarkUseCase(
        onBookmark: (String, Int) -> Unit,
        cancellableManager: CancellableManager
    ): BookmarkUseCase {
        // The caller's `onBookmark` callback and `cancellableManager` are passed through
        // unchanged. The auth token handler and destination code come from bootstrap and backend
        // configuration.
        return BookmarkUseCaseImpl(
            bookmarkDataAdapter = dataAdapterProvider.bookmarkDataAdapter,
            authTokenHandler = JasperBootstrap.authTokenHandler,
            isEnabled = configuration.playerConfiguration?.bookmark.isEnabled,
            destination = configuration.backendConfiguration.destinationCode,
            onBookmark = onBookmark,
            cancellableManager = cancellableManager
        )
    }

    override fun createConcurrencyUseCase(): ConcurrencyUseCase {
        return ConcurrencyUseCaseImpl(
            concurrencyDataAdapter = dataAdapterProvider.concurrencyDataAdapter,
            platformInformation = JasperBootstrap.platformInformation
        )
    }

    override fun createContentUseCase(): JasperContentPlaybackContextUseCase {
        return ContentPlaybackContextUseCaseImpl(
            playbackContextDataAdapter = dataAdapterProvider.playbackContextDataAdapter,
            uiLanguage = JasperBootstrap.uiLanguage
        )
    }

    override fun createHeartbeatUseCase(): HeartbeatUseCase {
        // Uses the same concurrency data adapter as `createConcurrencyUseCase`. The enabled flag
        // and pulse interval are both read from the concurrency section, which may be null.
        return HeartbeatUseCaseImpl(
            concurrencyDataAdapter = dataAdapterProvider.concurrencyDataAdapter,
            authTokenHandler = JasperBootstrap.authTokenHandler,
            isEnabled = configuration.playerConfiguration?.concurrency.isEnabled,
            pulseIntervalInSeconds = configuration.playerConfiguration?.concurrency.getPulseIntervalInSecondsOrDefault()
        )
    }

    override fun createLiveRelatedContentUseCase(
        scheduleUseCase: ScheduleUseCase,
        authenticationUseCase: JasperAuthenticationUseCase
    ): LiveRelatedContentUseCase {
        // `userSubscriptions` is read from the authentication use case once, here. When there is
        // no JWT payload or it has no subscriptions, `orEmpty()` passes an empty value instead of
        // null.
        return LiveRelatedContentUseCaseImpl(
            configurationProvider = configuration,
            relatedContentDataAdapter = dataAdapterProvider.relatedContentDataAdapter,
            uiLanguagePublisher = JasperBootstrap.uiLanguage,
            scheduleUseCase = scheduleUseCase,
            playbackLanguageProvider = playbackLanguageProvider,
            userSubscriptions = authenticationUseCase.jwtPayload?.subscriptions.orEmpty()
        )
    }

    override fun createMetadataUseCase(
        contentUseCase: JasperContentPlaybackContextUseCase,
        watchPreferencesUseCase: WatchPreferencesUseCase,
        dataPrivacyPublisher: Publisher<JasperDataPrivacyConfiguration>
    ): MetadataUseCase {
        // Takes the most inputs of any method here. The content and watch-preferences use cases
        // must already exist, and the DRM license URL is resolved again on each call.
        return MetadataUseCaseImpl(
            contentUseCase = contentUseCase,
            watchPreferencesUseCase = watchPreferencesUseCase,
            manifestDataAdapter = dataAdapterProvider.manifestDataAdapter,
            destinationCode = configuration.backendConfiguration.destinationCode,
            platformInformation = JasperBootstrap.platformInformation,
            deviceId = JasperBootstrap.deviceId,
            uiLanguage = JasperBootstrap.uiLanguage,
            manifestType = JasperBootstrap.manifestType,
            usePlaybackEndpoint = configuration.apiConfiguration?.capiBrandApiConfiguration.getShouldUsePlaybackEndpoint(),
            drmLicenceServerUrl = resolveDrmLicenseServerUrl(),
            enabledSkipBreaks = configuration.playerConfiguration?.skipBreaks.getEnabledSkipBreaks(),
            deviceCapabilityService = JasperBootstrap.deviceCapabilityService,
            configuration = configuration,
            dataPrivacyPublisher = dataPrivacyPublisher
        )
    }

    private fun resolveDrmLicenseServerUrl(): String {
        // The `when` has no `else`, so it compiles only while these branches cover every
        // `JasperApiDataSource` value. Adding a data source means adding a branch here.
        return when (configuration.backendConfiguration.apiDataSource) {
            // Both Flexmon-secured sources read the license server from the Flexmon brand
            // configuration. Any null link in that chain leaves the choice to
            // `getDrmLicenseServerUrlOrDefault`.
            JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY, JasperApiDataSource.FLEXMON -> {
                configuration.apiConfiguration
                    ?.flexmonBrandApiConfiguration
                    ?.licenseServerBrandApiConfiguration
                    .getDrmLicenseServerUrlOrDefault()
            }
            JasperApiDataSource.CAPI -> {
                configuration.apiConfiguration
                    ?.capiBrandApiConfiguration
                    .getDrmLicenseServerUrlOrDefault()
            }
        }
    }

    override fun createPreviewPlayerUseCase(scheduleUseCase: ScheduleUseCase): PreviewPlayerUseCase {
        return PreviewPlayerUseCaseImpl(
            previewPlayerDataAdapter = dataAdapterProvider.previewPlayerDataAdapter,
            configurationProvider = configuration,
            scheduleUseCase = scheduleUseCase
        )
    }

    override fun createRelatedContentUseCase(contentUseCase: JasperContentPlaybackContextUseCase): RelatedContentUseCase {
        return RelatedContentUseCaseImpl(
            configuration = configuration,
            relatedContentDataAdapter = dataAdapterProvider.relatedContentDataAdapter,
            uiLanguage = JasperBootstrap.uiLanguage
        )
    }

    override fun createScheduleUseCase(): ScheduleUseCase {
        return ScheduleUseCaseImpl(
            scheduleDataAdapter = dataAdapterProvider.scheduleDataAdapter,
            uiLanguage = JasperBootstrap.uiLanguage
        )
    }

    override fun createSeriesUseCase(): SeriesUseCase {
        return SeriesUseCaseImpl(
            seriesDataAdapter = dataAdapterProvider.seriesDataAdapter,
            uiLanguages = JasperBootstrap.uiLanguage
        )
    }

    override fun createTrickPlayUseCase(): TrickPlayUseCase {
        // Each trick-play use case gets its own new WebVTT parser instance.
        return TrickPlayUseCaseImpl(
            manifestDataAdapter = dataAdapterProvider.manifestDataAdapter,
            trickPlayWebVttParser = TrickPlayWebVttParserImpl(),
            platformInformation = JasperBootstrap.platformInformation
        )
    }

    override fun createUpNextUseCase(contentUseCase: JasperContentPlaybackContextUseCase): UpNextUseCase {
        return UpNextUseCaseImpl(
            upNextDataAdapter = dataAdapterProvider.upNextDataAdapter
        )
    }

    override fun createWatchNextUseCase(): WatchNextUseCase {
        // Needs only the destination code and brand from the backend configuration, plus the
        // watch-next data adapter.
        return WatchNextUseCaseImpl(
            destination = configuration.backendConfiguration.destinationCode,
            watchNextDataAdapter = dataAdapterProvider.watchNextDataAdapter,
            brand = configuration.backendConfiguration.brand
        )
    }

    override fun createWatchPreferencesUseCase(): WatchPreferencesUseCase {
        // `customWatchPreferencesOverride` is read from the global `JasperConfiguration` at
        // creation time, not from the injected configuration provider.
        return WatchPreferencesUseCaseImpl(
            watchPreferencesDataAdapter = dataAdapterProvider.watchPreferencesDataAdapter,
            watchPreferencesEnabled = configuration.playerConfiguration?.watchPreferences.isEnabled,
            customWatchPreferencesOverride = JasperConfiguration.customWatchPreferencesOverride
        )
    }
}
