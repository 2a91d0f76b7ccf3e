/*
 * Loads the app configuration into one shared retryable flow and offers it in three shapes: a
 * view-model flow of values, the raw data-state flow, and the latest value. In a local environment
 * the platform's configuration file is read from bundled assets and parsed with kotlinx JSON.
 * Otherwise the configuration data source answers under a cache key built from the configuration
 * URL, with the API call as its fetch step. fetchConfiguration restarts the load before handing
 * back the same flow, and invalidateCache only clears the data source.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.configuration.GPConfiguration
import com.zenvazo.grandpool.datasource.GPAssetDataSource
import com.zenvazo.grandpool.environment.GPEnvironment
import com.zenvazo.grandpool.environment.GPEnvironmentLocal
import com.zenvazo.grandpool.extensions.encodedPathSanitizedForFilename
import com.zenvazo.grandpool.platform.GPPlatform
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.ExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.Url
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPConfigurationRepositoryImpl(
    private val grandPoolApi: GPGrandPoolApi,
    private val environment: GPEnvironment,
    private val assetDataSource: GPAssetDataSource,
    private val json: Json,
    private val configurationDataSource: ExecutableFlowDataSource<GPConfiguration>,
    platform: GPPlatform,
) : GPConfigurationRepository {

    /**
     * The iOS name is a bare file name and the Android one is a rooted path, and the same string
     * is used both as the asset path and in the cache key.
     */
    private val configurationPath = when (platform) {
        GPPlatform.IOS -> CONFIG_PATH_IOS
        GPPlatform.ANDROID -> CONFIG_PATH_ANDROID
    }

    /**
     * A getter, so it is rebuilt on each access from the current configuration URL: the sanitized
     * URL path, a dash, then the platform's configuration path.
     */
    private val cacheKey: String
        get() = "${Url(environment.configurationUrl).encodedPathSanitizedForFilename()}-$configurationPath"

    /**
     * Runs in GlobalScope, so the load is not tied to any caller's lifetime; the lambda builds the
     * source flow that retry starts again.
     */
    private val configurationFlow = RetryableDataFlow(GlobalScope) { loadConfiguration() }

    override fun getConfiguration(): VMDFlow<GPConfiguration?> {
        return configurationFlow.filterValue().wrap()
    }

    override fun fetchConfiguration(): Flow<DataState<GPConfiguration, Throwable>> {
        // Retrying before returning means each call starts a new load on the shared flow, which
        // every collector of it also sees.
        configurationFlow.retry()
        return configurationFlow
    }

    override fun getCurrentConfiguration(): GPConfiguration? {
        // Null until a load has produced data; value() takes the data out of whatever state the
        // flow holds now.
        return configurationFlow.value.value()
    }

    private fun loadConfiguration(): Flow<DataState<GPConfiguration, Throwable>> {
        // Local environments never touch the network or the configuration data source and read the
        // platform's file from assets instead.
        return if (environment is GPEnvironmentLocal) {
            assetDataSource.loadAssetFile(configurationPath).map {
                parseConfiguration(it)
            }.asFlow()
        } else {
            configurationDataSource.read(
                ExecutableFlowDataSourceRequest(
                    cacheKey = cacheKey,
                    requestType = FlowDataSourceRequest.Type.USE_CACHE,
                    fetch = { grandPoolApi.getConfiguration() }
                )
            )
        }
    }

    /**
     * Any failure while decoding, such as malformed JSON, becomes an error state instead of being
     * thrown into the flow.
     */
    private fun parseConfiguration(it: String): DataState<GPConfiguration, Throwable> {
        return try {
            DataState.data(json.decodeFromString(GPConfiguration.serializer(), it))
        } catch (e: Throwable) {
            DataState.error(e)
        }
    }

    override suspend fun invalidateCache() {
        configurationDataSource.clear()
    }

    companion object {
        const val CONFIG_PATH_IOS = "grandpool.json"
        const val CONFIG_PATH_ANDROID = "/config/grandpool.json"
    }
}
