/*
 * Fetches a video playlist by its id. Each fetch first suspends until the configuration
 * repository's flow yields a non-null configuration, then builds the ANS URL from its video base
 * URL. It sends a GET and deserializes the body into ArcxpVideoPlaylist.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class ArcxpVideoApi(
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_HTTP_CLIENT") private val httpClient: HttpClient,
) {
    private suspend fun resolveAnsApiUrl(): String {
        return "${resolveVideoApiBaseUrl()}/api/v1/ans"
    }

    /**
     * Null configurations are skipped, and this waits with no timeout for the first non-null one.
     */
    private suspend fun resolveVideoApiBaseUrl(): String {
        return arcxpConfigurationRepository.configuration
            .filterNotNull()
            .first()
            .videoApiBaseUrl
    }

    suspend fun fetchPlaylist(playlistId: String): ArcxpVideoPlaylist {
        val ansUrl = resolveAnsApiUrl()
        return httpClient
            .prepareRequest {
                // For base B and id abc this gives B/api/v1/ans/playlists/byUuid/abc, with the id
                // inserted unencoded.
                url("$ansUrl/playlists/byUuid/$playlistId")
                method = HttpMethod.Get
            }.execute()
            .body()
    }

}
