/*
 * Builds OkHttp-backed Ktor clients. The caller's configuration block runs first, and success
 * checking, connection retry and the routing interceptor are then applied on top of it.
 */
package com.evtara.media.arcxp.data.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

private fun emptyConfig(config: HttpClientConfig<*>) {
  // Default no-op configuration
}

private fun configureRetry(builder: OkHttpClient.Builder) {
  builder.retryOnConnectionFailure(true)
}

private fun configureOkHttpEngine(config: OkHttpConfig) {
  config.config {
    configureRetry(this)
    addInterceptor(contentserver.ContentServerRouting)
  }
}

private fun applyBaseConfig(
  config: HttpClientConfig<*>.() -> Unit,
  httpConfig: HttpClientConfig<OkHttpConfig>
) {
  httpConfig.config()
  // Error status codes make the call throw instead of returning a response; because it is set
  // after the caller's block, it overrides whatever that block chose.
  httpConfig.expectSuccess = true
  httpConfig.engine { configureOkHttpEngine(this) }
}

internal fun httpClient(
  config: HttpClientConfig<*>.() -> Unit = {
    emptyConfig(this)
  }
): HttpClient {
  return HttpClient(OkHttp) {
    applyBaseConfig(config, this)
  }
}
