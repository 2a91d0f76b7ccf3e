/*
 * Builds the data adapters the player API layer uses, each created on first access. Every adapter
 * is a lazily initialized property that calls a private factory in the companion object, passing
 * the constructor's repositories, authentication use case and shared cancellable manager. Most
 * adapters read from the Capi repository. Bookmarks come from the Reco repository and watch-next
 * from the Papi repository. Two adapters depend on other members of this provider: the bookmark
 * adapter reads the resolved API configuration, and the error adapter reads the manifest adapter,
 * so both are wired through the provider instance itself.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.papi.adapter.impl.PapiWatchNextDataAdapterImpl
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.reco.adapter.impl.RecoBookmarkDataAdapterImpl
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The constructor parameters are plain parameters, not properties; they stay reachable only
 * because the lazy initializers capture them, so each repository is held for the provider's
 * lifetime.
 */
@Instrumented
internal class CapiDataAdapterProviderImpl constructor(
    configuration: JasperConfigurationProvider,
    capiRepository: CapiRepository,
    papiRepository: PapiRepository,
    recoRepository: RecoRepository,
    authenticationUseCase: JasperAuthenticationUseCase,
    cancellableManager: CancellableManager
) : DataAdapterProvider {
    /**
     * Falls back to a default-constructed configuration when the provider has none, so the
     * bookmark adapter never receives null. This is set during construction, before any lazy
     * property can run.
     */
    private val apiConfiguration: JasperBrandApiConfiguration = configuration.apiConfiguration ?: JasperBrandApiConfiguration()

    /**
     * Kotlin's default lazy is synchronized, so each adapter is built at most once per provider
     * even under concurrent first access. If an initializer throws, the next access tries again.
     */
    override val manifestDataAdapter: CapiManifestDataAdapter by lazy { createManifestDataAdapter(capiRepository, cancellableManager) }
    override val blackoutDataAdapter: BlackoutDataAdapter by lazy { createBlackoutDataAdapter(capiRepository, cancellableManager) }
    /**
     * Passes this provider so the factory can read the private apiConfiguration, which the
     * companion object can access.
     */
    override val bookmarkDataAdapter: BookmarkDataAdapter by lazy { createBookmarkDataAdapter(recoRepository, cancellableManager, this) }
    override val concurrencyDataAdapter: ConcurrencyDataAdapter by lazy { createConcurrencyDataAdapter(capiRepository) }
    /**
     * Creating the error adapter also forces creation of manifestDataAdapter, so both work with
     * the same manifest adapter instance.
     */
    override val errorDataAdapter: ErrorDataAdapter by lazy { createErrorDataAdapter(this, cancellableManager) }
    /**
     * The factory reads isAuthenticated from the use case when the adapter is first built; the
     * same pattern applies to the preview, related-content and series adapters.
     */
    override val playbackContextDataAdapter: PlaybackContextDataAdapter by lazy { createPlaybackContextDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val previewPlayerDataAdapter: PreviewPlayerDataAdapter by lazy { createPreviewPlayerDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val relatedContentDataAdapter: RelatedContentDataAdapter by lazy { createRelatedContentDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val scheduleDataAdapter: ScheduleDataAdapter by lazy { createScheduleDataAdapter(capiRepository, cancellableManager) }
    override val seriesDataAdapter: SeriesDataAdapter by lazy { createSeriesDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    /**
     * Unlike the other authenticated adapters, up-next receives the whole authentication use case
     * rather than only its isAuthenticated value.
     */
    override val upNextDataAdapter: UpNextDataAdapter by lazy { createUpNextDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    /**
     * This is the only adapter built on the Papi repository.
     */
    override val watchNextDataAdapter: WatchNextDataAdapter by lazy { createWatchNextDataAdapter(papiRepository, cancellableManager) }
    /**
     * Needs no repository, manager or configuration.
     */
    override val watchPreferencesDataAdapter: WatchPreferencesDataAdapter by lazy { createWatchPreferencesDataAdapter() }

    /**
     * The factories are stateless. Each one receives everything it needs as arguments and returns
     * a new concrete implementation, which the declared property type then exposes as its
     * interface.
     */
    companion object {
        private fun createBlackoutDataAdapter(
            repository: CapiRepository,
            manager: CancellableManager
        ) = CapiBlackoutDataAdapterImpl(
            repository,
            manager
        )

        private fun createBookmarkDataAdapter(
            repository: RecoRepository,
            manager: CancellableManager,
            impl: CapiDataAdapterProviderImpl
        ) = RecoBookmarkDataAdapterImpl(
            repository,
            manager,
            impl.apiConfiguration
        )

        private fun createConcurrencyDataAdapter(repository: CapiRepository) =
            CapiConcurrencyDataAdapterImpl(
                repository
            )

        /**
         * Uses named arguments, and takes the provider so it can read the lazily created manifest
         * adapter rather than build a second one.
         */
        private fun createErrorDataAdapter(
            impl: CapiDataAdapterProviderImpl,
            manager: CancellableManager
        ) = CapiErrorDataAdapterImpl(
            manifestDataAdapter = impl.manifestDataAdapter,
            cancellableManager = manager
        )

        private fun createManifestDataAdapter(
            repository: CapiRepository,
            manager: CancellableManager
        ) = CapiManifestDataAdapterImpl(
            repository,
            manager
        )

        private fun createPlaybackContextDataAdapter(
            repository: CapiRepository,
            jauc: JasperAuthenticationUseCase,
            manager: CancellableManager
        ) = CapiPlaybackContextDataAdapterImpl(
            repository,
            jauc.isAuthenticated,
            manager
        )

        private fun createPreviewPlayerDataAdapter(
            repository: CapiRepository,
            jauc: JasperAuthenticationUseCase,
            manager: CancellableManager
        ) = CapiPreviewPlayerDataAdapterImpl(
            repository,
            jauc.isAuthenticated,
            manager
        )

        private fun createRelatedContentDataAdapter(
            repository: CapiRepository,
            jauc: JasperAuthenticationUseCase,
            manager: CancellableManager
        ) = CapiRelatedContentDataAdapterImpl(
            repository,
            jauc.isAuthenticated,
            manager
        )

        private fun createScheduleDataAdapter(
            repository: CapiRepository,
            manager: CancellableManager
        ) = CapiScheduleDataAdapterImpl(
            repository,
            manager
        )

        private fun createSeriesDataAdapter(
            repository: CapiRepository,
            jauc: JasperAuthenticationUseCase,
            manager: CancellableManager
        ) = CapiSeriesDataAdapterImpl(
            repository,
            jauc.isAuthenticated,
            manager
        )

        private fun createUpNextDataAdapter(
            repository: CapiRepository,
            jauc: JasperAuthenticationUseCase,
            manager: CancellableManager
        ) = CapiUpNextDataAdapterImpl(
            repository,
            jauc,
            manager
        )

        /**
         * Kept in this Capi provider even though it builds a Papi implementation.
         */
        private fun createWatchNextDataAdapter(
            repository: PapiRepository,
            manager: CancellableManager
        ) = PapiWatchNextDataAdapterImpl(
            repository,
            manager
        )

        private fun createWatchPreferencesDataAdapter() = CapiWatchPreferencesDataAdapterImpl()
    }
}
