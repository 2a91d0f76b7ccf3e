package com.evtara.media.widgets.repository

import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class NWImageRepositoryImpl(
    @Named("HTTP_CLIENT") private val httpClient: HttpClient,
) : NWImageRepository {
    override suspend fun fetchImageData(url: String): ByteArray = httpClient.get(url).body()
}
