/*
 * Gives code outside the player SDK direct access to internal player state and builds model
 * objects with fixed values. Listener, HTTP factory and auth token changes are written straight
 * into the shared JasperBootstrap singleton, so they affect every player that reads it.
 * getContentUseCase and fetchOfflineContentMetadata build their own configuration and data-adapter
 * chains each time they are called. The chain in fetchOfflineContentMetadata first resolves the
 * brand configuration, then builds content and manifest metadata from it. The custom* and response
 * helpers return Capi, Rte and Papi models typed as Any, so callers never name those model
 * classes.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.adapter.impl.DataAdapterProviderFactoryImpl
import ca.zenvazo.jasper.api.capi.models.CapiAuthentication
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiImage
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationRepositoryImpl
import ca.zenvazo.jasper.api.config.impl.ConfigurationUnifierImpl
import ca.zenvazo.jasper.api.config.impl.ConfigurationUseCaseImpl
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.getUseWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.papi.models.JasperPapiContent
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import ca.zenvazo.jasper.api.papi.models.JasperPapiPackage
import ca.zenvazo.jasper.api.reco.model.RecoBookmark
import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.model.RteContentPackage
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteImage
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.authentication.AuthTokenHandlerImpl
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.authentication.JasperAuthTokenObserver
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperCastViewModelListener
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.JasperPlayerInstanceListener
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.impl.DefaultKorePlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.impl.PlaybackLanguageProviderImpl
import ca.zenvazo.jasper.player.request.JasperOfflineData
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.impl.ContentPlaybackContextUseCaseImpl
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.impl.PlayerViewModelImpl

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Holds no state of its own except rootHttpRequestFactory. Every other member reads or writes
 * JasperBootstrap, a player, a view model or the JasperLogger instance.
 */
@Instrumented
@JasperInternalAPI
object JasperBackDoor {

    /**
     * Reads the listener stored on JasperBootstrap on every access, so it reflects the last
     * setCastViewModelListener call or any other write to the bootstrap.
     */
    val castViewModelListener: JasperCastViewModelListener?
        get() = JasperBootstrap.castViewModelListener

    val playerInstanceListener: JasperPlayerInstanceListener?
        get() = JasperBootstrap.playerInstanceListener

    // Factory captured at startup, used to restore the original one
    val rootHttpRequestFactory: JasperHttpRequestFactory = JasperBootstrap.httpRequestFactory

    /**
     * Passing null clears the shared listener for all consumers of JasperBootstrap.
     */
    fun setCastViewModelListener(listener: JasperCastViewModelListener?) {
        JasperBootstrap.castViewModelListener = listener
    }

    fun setPlayerInstanceListener(listener: JasperPlayerInstanceListener?) {
        JasperBootstrap.playerInstanceListener = listener
    }

    /**
     * Builds an anonymous interaction from the factory; context defaults to an empty map, so a
     * call with only a type carries no extra keys.
     */
    fun createUserInteraction(
        type: JasperUserInteractionType,
        context: Map<String, String> = mapOf()
    ): JasperUserInteraction {
        return UserInteractionFactory.anonymous(
            type = type,
            context = context
        )
    }

    fun triggerUserInteraction(
        player: JasperKorePlayer,
        userInteraction: JasperUserInteraction
    ) {
        // The player's monitor receives the interaction, and it then appears on the publisher
        // returned by userInteractionPublisher for the same player.
        player.userInteractionMonitor.onUserInteraction(userInteraction)
    }

    /**
     * Convenience overload that builds the interaction with createUserInteraction and forwards it
     * to the overload above.
     */
    fun triggerUserInteraction(
        player: JasperKorePlayer,
        type: JasperUserInteractionType,
        context: Map<String, String> = mapOf()
    ) = triggerUserInteraction(player, createUserInteraction(type, context))

    /**
     * Returns the error holder itself rather than its current value, so callers can observe it or
     * write to it.
     */
    fun getPlayerError(player: JasperKorePlayer) = player.jasperPlayerError

    /**
     * Replaces the player's current error by writing the holder's value; observers of
     * getPlayerError see the new error.
     */
    fun setPlayerError(player: JasperKorePlayer, error: JasperPlayerError) {
        player.jasperPlayerError.value = error
    }

    fun userInteractionPublisher(player: JasperKorePlayer) = player.userInteractionMonitor.userInteractionPublisher

    /**
     * Derives the request publisher from the player's current session publisher through the
     * playbackRequest extension.
     */
    fun currentPlaybackRequest(player: JasperKorePlayer): Publisher<JasperPlaybackRequest> = player.currentPlaybackSession.playbackRequest()

    /**
     * Maps each emitted session to its session context; the result is null when a session carries
     * none.
     */
    fun currentPlaybackSessionContext(player: JasperKorePlayer): Publisher<JasperPlaybackSessionContext?> = player.currentPlaybackSession.map(JasperPlaybackSession::playbackSessionContext)

    /**
     * Builds a standalone playback context use case without starting a player. Only the
     * authentication use case and token handler are taken from JasperBootstrap; the configuration,
     * language provider and cancellable manager are new for each call.
     */
    fun getContentUseCase(
        brandConfiguration: JasperBrandConfiguration,
        backendConfiguration: JasperBackendConfiguration,
        uiLanguage: Publisher<JasperUILanguage>
    ): JasperContentPlaybackContextUseCase {

        // Create a basic config provider
        val defaultBrandConfig = JasperBrandConfiguration()
        // Unifies the given brand configuration over a default JasperBrandConfiguration together
        // with the backend configuration; the merged result feeds the data adapter factory below.
        val configUnifier = ConfigurationUnifierImpl(defaultBrandConfig, backendConfiguration, false)
        val mergedConfig = configUnifier.unifyConfiguration(brandConfiguration)

        // Create data adapter factory
        val playbackLanguageProvider = PlaybackLanguageProviderImpl()
        // A new manager is created per call and handed to the adapter factory, so cancellations
        // here do not touch other managers.
        val cancellableManager = CancellableManager()

        val dataAdapterFactory = DataAdapterProviderFactoryImpl(
            configuration = mergedConfig,
            authenticationUseCase = JasperBootstrap.authenticationUseCase,
            authTokenHandler = JasperBootstrap.authTokenHandler,
            playbackLanguageProvider = playbackLanguageProvider,
            cancellableManager = cancellableManager
        )

        // The provider may expose several adapters, but only its playback context adapter is used
        // to build the use case.
        val dataAdapterProvider = dataAdapterFactory.create()

        // Create and return the use case
        val contentUseCase: JasperContentPlaybackContextUseCase = ContentPlaybackContextUseCaseImpl(
            playbackContextDataAdapter = dataAdapterProvider.playbackContextDataAdapter,
            uiLanguage = uiLanguage
        )

        return contentUseCase;
    }

    /**
     * Returns Any so callers need not reference RteWatchPreferences; the text track language is
     * optional and defaults to null.
     */
    fun getRteWatchPreferences(
        audioTrackLanguageCode: String,
        isDescribedVideo: Boolean,
        textTrackLanguageCode: String? = null
    ): Any {
        return RteWatchPreferences(
            audioTrackLanguageCode,
            isDescribedVideo,
            textTrackLanguageCode
        )
    }

    /**
     * Swaps the factory on JasperBootstrap for every later request that reads it, until
     * resetHttpRequestFactory restores the instance captured in rootHttpRequestFactory.
     */
    fun replaceHttpRequestFactory(httpRequestFactory: JasperHttpRequestFactory) {
        JasperBootstrap.httpRequestFactory = httpRequestFactory
    }

    /**
     * Restores the factory read when this object was first initialized; that initializer runs
     * before any method here, so a replacement made through this object is never captured as the
     * root.
     */
    fun resetHttpRequestFactory() {
        JasperBootstrap.httpRequestFactory = rootHttpRequestFactory
    }

    /**
     * Data comes from JasperOfflineData.mockData, and watch preferences are converted from the
     * current JasperConfiguration override at call time.
     */
    fun offlinePlaybackRequest(contentId: String, playbackLanguage: String): JasperPlaybackRequest.Offline {
        return JasperPlaybackRequest.Offline(
            contentId = contentId,
            playbackLanguage = playbackLanguage,
            data = JasperOfflineData.mockData,
            watchPreferences = JasperConfiguration.customWatchPreferencesOverride.toOfflineWatchPreferences()
        )
    }



    /**
     * The brand configuration override defaults to notConfigured; the cancellable manager passed
     * in is owned by the caller and given to the repository that fetches the brand configuration.
     */
    fun fetchOfflineContentMetadata(
        backendConfiguration: JasperBackendConfiguration,
        contentId: String,
        playbackLanguage: String,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        cancellableManager: CancellableManager
    ): Promise<Pair<JasperContentMetadata, JasperManifestMetadata>> {

        val brandConfigurationRepository = BrandConfigurationRepositoryImpl(
            JasperBootstrap.brandConfigurationFetcher,
            backendConfiguration,
            cancellableManager
        )
        // The use case exposes the resolved configuration as a provider publisher; the promise
        // below waits for it before building any metadata, so the metadata calls always see the
        // final configuration.
        val configurationUseCase = ConfigurationUseCaseImpl(
            brandConfigurationRepository,
            brandConfigurationOverride,
            backendConfiguration,
            true
        )

        // Builds the metadata once the brand configuration has been resolved
        return Promise.from(configurationUseCase.configurationProvider)
            .onSuccessReturn { configuration ->
                buildContentMetadataPromise(
                    contentId,
                    playbackLanguage,
                    backendConfiguration,
                    configuration
                )
            }
    }

    /**
     * Builds content metadata, then manifest metadata derived from that same content publisher,
     * and resolves once both have emitted a non-empty value. Multi-language and both HDR formats
     * are turned off, and the playback language is lowercased first, so "FR" is passed as "fr".
     */
    private fun buildContentMetadataPromise(
        contentId: String,
        playbackLanguage: String,
        backendConfiguration: JasperBackendConfiguration,
        configuration: JasperConfigurationProvider
    ): Promise<Pair<JasperContentMetadata, JasperManifestMetadata>> {

        // The dependency provider is built from the resolved configuration, so its use cases and
        // token handler follow that configuration rather than JasperBootstrap's.
        val dependencyProvider = DefaultKorePlayerDependencyProvider(configuration)
        val metadataUseCase = dependencyProvider.metadataUseCase

        // Use the existing MetadataUseCase to build the content metadata publisher
        val contentPublisher = metadataUseCase
            .buildContentMetadata(
                contentId = contentId,
                playbackLanguage = playbackLanguage.lowercase(),
                multiLanguageEnabled = false,
                supportedHDRFormat = JasperSupportedHDRFormat(
                    false,
                    false
                ),
                playbackSessionContext = JasperPlaybackSessionContext.default
            )

        // Read from the same dependency provider as the content metadata use case above.
        val manifestMetadataUseCase = dependencyProvider.metadataUseCase
        val supportedHDRFormat = JasperSupportedHDRFormat(
            false,
            false
        )
        // Described video follows the player configuration's own flag.
        val describedVideoEnabled = configuration.playerConfiguration.isDescribedVideoEnabled()
        // WebVTT is used only when closed captions are enabled and the VOD WebVTT setting, or its
        // default, is also true; if either is false, it is off.
        val webVTTEnabled = configuration.playerConfiguration?.closedCaptions.isEnabled() &&
                configuration.playerConfiguration?.closedCaptions.getUseWebVTTForVODOrDefault()

        // The token is passed as a lambda, so the access token is read from the handler's current
        // state when the builder calls it rather than now. The view size is a single 0 by 0 value,
        // and the manifest builder subscribes to contentPublisher as its content source.
        val manifestMetadataPublisher = manifestMetadataUseCase
            .buildManifestMetadata(
                contentPublisher,
                null,
                { dependencyProvider.authTokenHandler.authTokenDataState.currentValue().accessToken },
                webVTTEnabled,
                describedVideoEnabled,
                supportedHDRFormat,
                true,
                "",
                just(JasperPlayerViewSize(0, 0)),
                backendConfiguration,
                false
            )

        // Waits for both publishers to provide a value
        return Promise.from(safeCombine(contentPublisher.filterValue(), manifestMetadataPublisher.filterValue()))
            .onSuccessReturn { (contentMetadata, manifestMetadata) ->
                 Promise.resolve(contentMetadata to manifestMetadata)
            }
    }

    /**
     * Returns null when the bootstrap handler is not an AuthTokenHandlerImpl or when it holds no
     * observer; otherwise it unwraps the held observer through get().
     */
    fun saveTokenObserver(): JasperAuthTokenObserver? {
        val handler = JasperBootstrap.authTokenHandler as? AuthTokenHandlerImpl ?: return null
        return handler.getAuthTokenObserver()?.get()
    }

    /**
     * Turns each optional telemetry event into a boolean; an absent event, absent properties or a
     * null flag all yield false.
     */
    private fun mapAdRequested(adRequestEvent: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>) =
        adRequestEvent.map { it.value?.properties?.isRequested ?: false }

    /**
     * Emits true while the view model's display ads use case reports a banner ad request.
     */
    fun isBannerAdRequested(playerViewModel: JasperPlayerViewModel) = mapAdRequested(playerViewModel.displayAdsUseCase().isBannerAdRequested)

    fun isPauseAdRequested(playerViewModel: JasperPlayerViewModel) = mapAdRequested(playerViewModel.displayAdsUseCase().isPauseAdRequested)

    /**
     * The cast throws ClassCastException for any JasperPlayerViewModel that is not a
     * PlayerViewModelImpl, so both ad helpers only work with that implementation.
     */
    private fun JasperPlayerViewModel.displayAdsUseCase(): DisplayAdsUseCase =
        (this as PlayerViewModelImpl).displayAdsUseCase


    /**
     * Wraps the given list in a response; the result is typed as Any like the other builders.
     */
    fun capiEpisodesResponse(items: Any): Any {
        return CapiEpisodesResponse(items as List<CapiEpisode>)
    }

    fun capiSeasonListResponse(items: Any): Any {
        return CapiSeasonListResponse(items as List<CapiSeason>)
    }

    /**
     * The item always carries one 1920 by 1080 thumbnail image; only the id, description, type and
     * authentication requirement vary.
     */
    fun customCapiContentItem(
        id: String,
        description: String,
        type: String,
        authRequired: Boolean
    ): Any {
        return CapiContentItem(
            id = id,
            description = description,
            type = type,
            authentication = CapiAuthentication(
                isRequired = authRequired
            ),
            images = listOf(
                CapiImage(
                    type = "thumbnail",
                    url = "https://images.media.example/image_asset/2024_3_4_62299ef8-34fa-462d-8118-410c8f743487_jpg_1920x1080.jpg",
                    width = 1920,
                    height = 1080
                )
            )
        )
    }

    /**
     * Name and description are derived from the id, for example id "7" with authentication gives
     * "Episode 7" and "Episode 7 description authentication: true"; the type is the EPISODE
     * content type value.
     */
    fun customCapiEpisode(
        episodeId: String,
        needAuthentication: Boolean = false
    ): Any {
        return CapiEpisode(
            id = episodeId,
            name = "Episode ${episodeId}",
            description = "Episode ${episodeId} description authentication: $needAuthentication",
            authentication = CapiAuthentication(
                isRequired = needAuthentication
            ),
            images = listOf(
                CapiImage(
                    type = "thumbnail",
                    url = "https://images.media.example/image_asset/2024_3_4_62299ef8-34fa-462d-8118-410c8f743487_jpg_1920x1080.jpg",
                    width = 1920,
                    height = 1080
                )
            ),
            type = JasperContentType.EPISODE.value
        )
    }

    /**
     * The season name is always empty; only the id and number vary.
     */
    fun customCapiSeason(
        id: String,
        number: Int
    ): Any {
        return CapiSeason(
            id = id,
            name = "",
            number = number,
        )
    }

    /**
     * The name and package id are fixed strings; only the content id and locked flag vary.
     */
    fun customRteContentPlaybackContext(id: String, locked: Boolean): Any {
        return RteContentPlaybackContext(
            contentId = id,
            name = "customRteContentPlaybackContext",
            contentPackage = RteContentPackage(
                id = "customId"
            ),
            locked = locked
        )
    }

    /**
     * The Rte counterpart of customCapiEpisode: the authentication flag becomes locked, and the
     * description reads, for example, "Episode 7 description locked: true".
     */
    fun customRteEpisode(
        episodeId: String,
        needAuthentication: Boolean = false
    ): Any {
        return RteEpisode(
            id = episodeId,
            name = "Episode ${episodeId}",
            type = JasperContentType.EPISODE.value,
            description = "Episode ${episodeId} description locked: $needAuthentication",
            locked = needAuthentication,
            images = listOf(
                RteImage(
                    type = "thumbnail",
                    url = "https://images.media.example/image_asset/2024_3_4_62299ef8-34fa-462d-8118-410c8f743487_jpg_1920x1080.jpg",
                    width = 1920,
                    height = 1080
                )
            )
        )
    }

    /**
     * The season name is always empty, as in customCapiSeason.
     */
    fun customRteSeason(
        id: String,
        number: Int
    ): Any {
        return RteSeason(
            id = id,
            name = "",
            number = number,
        )
    }
    /**
     * Clears the logger's shared debug log, so later debugLogStack calls only see entries added
     * afterwards.
     */
    fun cleanDebugLogStack() = JasperLogger.instance.clearDebugLog()

    /**
     * Returns a copy of the current stack, so later log entries do not change the returned list;
     * it is empty when the stack has no value yet.
     */
    fun debugLogStack(): List<String> = JasperLogger.instance.debugLogStack.value?.toList() ?: emptyList()

    /**
     * Builds a response holding exactly one item whose content has exactly one package with the
     * given destination code.
     */
    fun customPapiContentItemResponse(
        contentId: String,
        destinationCode: String
    ): Any = JasperPapiListResponse(
        listOf(
            JasperPapiContentItem(
                contentId = contentId,
                content = JasperPapiContent(
                    packages = listOf(
                        JasperPapiPackage(
                            destinationCode = destinationCode
                        )
                    )
                )
            )
        )
    )

    /**
     * The data source decides the bookmark model: FLEXMON gets an Rte bookmark holding only the
     * offset, and every other source gets a Reco bookmark holding the content id and offset.
     */
    fun getBookmark(apiDataSource: JasperApiDataSource, contentId: String, offset: Long): Any {
        return when(apiDataSource) {
            // toInt keeps only the low 32 bits of the Long, so offsets above Int.MAX_VALUE wrap;
            // for example, 3000000000 becomes -1294967296.
            JasperApiDataSource.FLEXMON -> RteBookmark(
                startOffset = offset.toInt()
            )
            else -> RecoBookmark(
                id = contentId,
                offset = offset
            )

        }

    }

    /**
     * Only a token in the Value state is changed; any other state is left as it is. copy keeps
     * every other token field and replaces only the access token string.
     */
    fun expireAccessToken() {
        val currentTokenState = JasperBootstrap.authTokenHandler.authTokenDataState.currentValue()

        if (currentTokenState is JasperAuthToken.Value) {
            JasperBootstrap.authTokenHandler.setAuthToken(
                currentTokenState.copy(accessToken = "expiredToken")
            )
        }
    }

}
