/*
 * Holds the app configuration in a behavior subject and exposes per-section publishers mapped from
 * it. fetchConfiguration either decodes a bundled asset or reads through a cached data source that
 * refreshes from the remote API. Each fetched value is then filtered and published. Publishing
 * goes through setConfiguration, which also pushes derived configurations into the Arcxp, feed and
 * CAPI repositories. Those repositories therefore only get values after a fetch or an explicit
 * set.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.capi.configuration.CapiConfiguration
import com.evtara.media.capi.repository.CapiConfigurationRepository
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.datasource.AssetDataSource
import com.evtara.media.sdk.datasource.ConfigurationDataSource
import com.evtara.media.sdk.extensions.encodedPathSanitizedForFilename
import com.evtara.media.sdk.extensions.mapToDataState
import com.evtara.media.sdk.extensions.toArcxpConfiguration
import com.evtara.media.sdk.extensions.toFeedConfiguration
import com.evtara.media.sdk.http.ConfigApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.ConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.SponsoredSplash
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.navigation.filterValidPages
import com.evtara.media.sdk.model.configuration.navigation.filterWithinDate
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.platform.toConfigOverrideFormFactor
import com.evtara.media.sdk.platform.toConfigOverridePlatform
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.StreamsProcessorException
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.Url
import kotlin.time.Clock
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class ConfigurationRepositoryImpl(
    private val configApi: ConfigApi,
    private val configurationDataSource: ConfigurationDataSource,
    private val assetDataSource: AssetDataSource,
    @Named("JSON_CONFIG") private val json: Json,
    private val platform: Platform,
    private val formFactor: FormFactor,
    private val environmentRepository: EnvironmentRepository,
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    private val feedConfigurationRepository: FeedConfigurationRepository,
    private val capiConfigurationRepository: CapiConfigurationRepository,
    private val brand: Brand,
) : ConfigurationRepository {
    /**
     * Shared state for currentConfiguration and every derived publisher; setConfiguration is the
     * only place in this class that writes it.
     */
    private val configurationSubject = Publishers.behaviorSubject<Configuration>()

    override val configuration: Publisher<Configuration> = configurationSubject
    override val accountWelcome: Publisher<AccountWelcomeConfiguration> =
        configuration.map { it.accountWelcomePage }
    /**
     * Missing optional sections are replaced by NotSet sentinels, or by a default
     * InAppPurchaseConfiguration, so subscribers receive a non-null value.
     */
    override val legalUrls: Publisher<LegalUrlsConfiguration> =
        configuration.map { it.legalUrls ?: LegalUrlsConfiguration.NotSet }
    override val sponsoredSplash: Publisher<SponsoredSplash> =
        configuration.map { it.sponsoredSplash ?: SponsoredSplash.NotSet }
    override val inAppPurchase: Publisher<InAppPurchaseConfiguration> =
        configuration.map { it.inAppPurchase ?: InAppPurchaseConfiguration() }
    override val navigationValue: Publisher<Navigation.Value> = configuration.map { it.navigation }
    override val commentsEnabled: Publisher<Boolean> = configuration.map { it.commentsEnabled }
    override val immersiveFeatures: Publisher<ImmersiveFeaturesConfiguration> =
        configuration.map { it.immersiveFeatures ?: ImmersiveFeaturesConfiguration.NotSet }

    /**
     * Local mode loads CONFIG_PATH from assets. Otherwise the request is keyed by cacheFileName,
     * and REFRESH_CACHE asks the data source to refresh the cache through fetchRemoteConfig.
     * mapData applies filterConfiguration only to data payloads, and filtering also publishes. So
     * each data value that comes through here ends up set on the subject.
     */
    override fun fetchConfiguration(): Publisher<DataState<Configuration, Throwable>> {
        val remoteFetchedConfiguration =
            if (environmentRepository.currentEnvironment.useLocalConfig) {
                assetDataSource
                    .loadAssetFile(CONFIG_PATH)
                    .map { decodeConfiguration(it) }
                    .mapToDataState()
            } else {
                configurationDataSource.read(
                    ExecutableDataSourceRequest(
                        cacheableId = cacheFileName(),
                        requestType = DataSourceRequest.Type.REFRESH_CACHE,
                        block = ::fetchRemoteConfig,
                    ),
                )
            }
        return remoteFetchedConfiguration.mapData { filterConfiguration(configuration = it) }
    }

    override val currentConfiguration: Configuration?
        get() = configurationSubject.value

    /**
     * The subject is updated first, then the downstream repositories. Arcxp and feed settings are
     * derived from the configuration itself. The CAPI URL is built only from the brand's
     * destination and the current environment.
     */
    override fun setConfiguration(configuration: Configuration) {
        configurationSubject.value = configuration

        arcxpConfigurationRepository.setConfiguration(configuration.toArcxpConfiguration())
        feedConfigurationRepository.setConfiguration(configuration.toFeedConfiguration())
        capiConfigurationRepository.setConfiguration(CapiConfiguration(capiDestinationUrl(brand.capiDestination)))
    }

    // Keeps only current, valid navigation pages and resolves sports and league teams
    // against the configuration's own team and league lists.
    private fun filterConfiguration(configuration: Configuration): Configuration {
        // Navigation is filtered against the current clock, so the same payload can give different
        // pages depending on when it is fetched. League team ids with no matching team are dropped
        // by mapNotNull: teamIds [a, b, z] with known teams a and b gives teams [a, b]. A league
        // with null teamIds gets null teams, and a duplicated team id resolves to the first match.
        val filteredConfiguration = configuration.copy(
            navigation = configuration.navigation
                .filterWithinDate(Clock.System.now())
                .filterValidPages(),
            sports = configuration.sports?.map { configuration.resolveSportsItem(it) },
            leagues = configuration.leagues.map { league ->
                league.copy(
                    teams = league.teamIds?.mapNotNull { teamId ->
                        configuration.teams.find { it.id == teamId }
                    },
                )
            },
        )
        // Filtering publishes as a side effect and returns the same instance it set.
        setConfiguration(filteredConfiguration)
        return filteredConfiguration
    }

    private fun Configuration.resolveSportsItem(item: SportsItem): SportsItem {
        // Groups are resolved one level deep: each member goes through resolveTeamOrLeague, and
        // every other item kind passes through unchanged.
        return when (item) {
            is SportsItem.TeamOrLeague -> resolveTeamOrLeague(item)
            is SportsItem.Group -> item.copy(items = item.items.map { resolveTeamOrLeague(it) })
            else -> item
        }
    }

    /**
     * Team and league entries are filled by id lookups against this configuration; other
     * TeamOrLeague kinds are returned as they are.
     */
    private fun Configuration.resolveTeamOrLeague(item: SportsItem.TeamOrLeague): SportsItem.TeamOrLeague {
        return when (item) {
            is SportsItem.Team -> item.copy(team = getTeamById(item.id))
            is SportsItem.League -> item.copy(league = getLeagueById(item.id))
            else -> item
        }
    }

    private fun decodeConfiguration(configurationJson: String): Configuration {
        return try {
            // The serializer is given the device's platform and form factor, so the decoded result
            // depends on which device runs it.
            json.decodeFromString(
                ConfigurationOverrideSerializer(
                    platform = platform.toConfigOverridePlatform(),
                    formFactor = formFactor.toConfigOverrideFormFactor(),
                ),
                configurationJson,
            )
        } catch (e: Throwable) {
            // Every Throwable, not only serialization errors, is wrapped here, keeping the
            // original message and cause.
            throw StreamsProcessorException(e.message, e)
        }
    }

    private fun fetchRemoteConfig(): Publisher<Configuration> {
        // The environment is read on each call, so an environment switch affects the next fetch.
        val configurationUrl = environmentRepository.currentEnvironment.configurationUrl
        return configApi.fetchConfig(configurationUrl)
    }

    /**
     * The cache name comes only from the URL's encoded path, so URLs that differ only in host or
     * query map to the same cache file.
     */
    private fun cacheFileName(): String {
        return Url(environmentRepository.currentEnvironment.configurationUrl)
            .encodedPathSanitizedForFilename() + "-config.json"
    }

    /**
     * No separator is inserted after the base URL, so it must end with a slash. Base "B/",
     * destination "d" and platform "p" give "B/destinations/d/platforms/p".
     */
    private fun capiDestinationUrl(destination: String): String {
        val baseUrl = environmentRepository.currentEnvironment.capiBaseUrl
        val platformName = platform.capiContentPlatformName
        return "${baseUrl}destinations/$destination/platforms/$platformName"
    }

    companion object {
        /**
         * Asset file read when the current environment sets useLocalConfig.
         */
        const val CONFIG_PATH = "config.json"
    }
}
