/*
 * Implements DataAdapterProvider by choosing one concrete adapter class for each adapter kind and
 * building it from the injected repositories, auth handler and CancellableManager. Each adapter is
 * created by a private companion factory on first access and then reused, so constructing the
 * provider builds no adapters. Most content adapters share rteRepository and the single
 * cancellableManager. The concurrency and manifest adapters use licenseServerRepository instead.
 * The bookmark adapter also receives the brand API configuration, which is resolved once when the
 * provider is constructed.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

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
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FlexmonDataAdapterProviderImpl(
    configuration: JasperConfigurationProvider,
    rteRepository: RteRepository,
    rteWatchPreferencesRepository: RteWatchPreferencesRepository,
    rteBookmarkRepository: RteBookmarkRepository,
    licenseServerRepository: LicenseServerRepository,
    authTokenHandler: AuthTokenHandler,
    cancellableManager: CancellableManager
) : DataAdapterProvider {

    /**
     * Falls back to a default-constructed JasperBrandApiConfiguration, so the bookmark adapter
     * never receives null. The value is read once here, so a different value that
     * configuration.apiConfiguration returns later is not picked up.
     */
    private val apiConfiguration: JasperBrandApiConfiguration = configuration.apiConfiguration ?: JasperBrandApiConfiguration()

    /**
     * Every adapter is a lazy, so no adapter is built until something asks for it. The default
     * lazy mode locks, so concurrent first calls still build only one instance of each adapter.
     */
    override val blackoutDataAdapter: BlackoutDataAdapter by lazy { createBlackoutDataAdapter() }
    /**
     * Receives only licenseServerRepository, with no CancellableManager, unlike most of the other
     * adapters.
     */
    override val concurrencyDataAdapter: ConcurrencyDataAdapter by lazy { createConcurrencyDataAdapter(licenseServerRepository) }
    /**
     * This is the only adapter given authTokenHandler. It is backed by the license server, not by
     * rteRepository.
     */
    override val manifestDataAdapter: ManifestDataAdapter by lazy { createManifestDataAdapter(licenseServerRepository, authTokenHandler, cancellableManager) }
    override val playbackContextDataAdapter: PlaybackContextDataAdapter by lazy { createPlaybackContextDataAdapter(rteRepository, cancellableManager) }
    /**
     * The related-content, blackout and error adapters are built with no dependencies at all.
     */
    override val relatedContentDataAdapter: RelatedContentDataAdapter by lazy { createRelatedContentDataAdapter() }
    override val scheduleDataAdapter: ScheduleDataAdapter by lazy { createScheduleDataAdapter(rteRepository, cancellableManager) }
    override val seriesDataAdapter: SeriesDataAdapter by lazy { createSeriesDataAdapter(rteRepository, cancellableManager) }
    override val upNextDataAdapter: UpNextDataAdapter by lazy { createUpNextDataAdapter(rteRepository, cancellableManager) }
    override val previewPlayerDataAdapter: PreviewPlayerDataAdapter by lazy { createPreviewPlayerDataAdapter(rteRepository, cancellableManager) }
    override val watchNextDataAdapter: WatchNextDataAdapter by lazy { createWatchNextDataAdapter(rteRepository, cancellableManager) }
    /**
     * Passes this provider so the companion factory can read the private apiConfiguration. The
     * lazy runs only after construction, so apiConfiguration is already set by then.
     */
    override val bookmarkDataAdapter: BookmarkDataAdapter by lazy { createBookmarkDataAdapter(rteRepository, rteBookmarkRepository, cancellableManager, this) }
    override val errorDataAdapter: ErrorDataAdapter by lazy { createErrorDataAdapter() }
    /**
     * This is the only adapter that depends on rteWatchPreferencesRepository.
     */
    override val watchPreferencesDataAdapter: WatchPreferencesDataAdapter by lazy { createWatchPreferencesDataAdapter(rteWatchPreferencesRepository) }

    /**
     * Each factory returns a new instance. Because every caller is a lazy property, each factory
     * runs at most once per provider.
     */
    companion object {
        private fun createBlackoutDataAdapter() = RteBlackoutDataAdapterImpl()

        /**
         * The instance parameter is used only to read apiConfiguration. The other dependencies
         * arrive as separate arguments because companion functions have no access to the
         * provider's constructor parameters.
         */
        private fun createBookmarkDataAdapter(
            rteRepository: RteRepository,
            rteBookmarkRepository: RteBookmarkRepository,
            cancellableManager: CancellableManager,
            instance: FlexmonDataAdapterProviderImpl
        ) = RteBookmarkDataAdapterImpl(
            rteRepository = rteRepository,
            rteBookmarkRepository = rteBookmarkRepository,
            cancellableManager = cancellableManager,
            brandApiConfiguration = instance.apiConfiguration
        )

        private fun createConcurrencyDataAdapter(
            licenseServerRepository: LicenseServerRepository
        ) = RteConcurrencyDataAdapterImpl(licenseServerRepository)

        private fun createErrorDataAdapter() = FlexmonErrorDataAdapterImpl()

        private fun createManifestDataAdapter(
            licenseServerRepository: LicenseServerRepository,
            authTokenHandler: AuthTokenHandler,
            cancellableManager: CancellableManager
        ) = LicenseServerManifestDataAdapterImpl(licenseServerRepository, authTokenHandler, cancellableManager)

        private fun createPlaybackContextDataAdapter(
            rteRepository: RteRepository,
            cancellableManager: CancellableManager
        ) = RteContentDataAdapterImpl(rteRepository, cancellableManager)

        private fun createPreviewPlayerDataAdapter(
            rteRepository: RteRepository,
            cancellableManager: CancellableManager
        ) = RtePreviewPlayerDataAdapterImpl(rteRepository, cancellableManager)

        private fun createRelatedContentDataAdapter() = RteRelatedContentDataAdapterImpl()

        private fun createScheduleDataAdapter(
            rteRepository: RteRepository,
            cancellableManager: CancellableManager
        ) = RteScheduleDataAdapterImpl(rteRepository, cancellableManager)

        private fun createSeriesDataAdapter(
            rteRepository: RteRepository,
            cancellableManager: CancellableManager
        ) = RteSeriesDataAdapterImpl(rteRepository, cancellableManager)

        private fun createUpNextDataAdapter(
            rteRepository: RteRepository,
            cancellableManager: CancellableManager
        ) = RteUpNextDataAdapterImpl(rteRepository, cancellableManager)

        private fun createWatchNextDataAdapter(
            rteRepository: RteRepository,
            cancellableManager: CancellableManager
        ) = RteWatchNextDataAdapterImpl(rteRepository, cancellableManager)

        private fun createWatchPreferencesDataAdapter(
            watchPreferencesRepository: RteWatchPreferencesRepository
        ) = RteWatchPreferencesDataAdapterImpl(watchPreferencesRepository)
    }
}
