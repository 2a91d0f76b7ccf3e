package com.welredor.android.network

import com.welredor.android.common.UserAgentProvider
import com.welredor.android.context.PlatformProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds to every request the API key and who is calling: app, platform and user agent.
 */
internal class DefaultHeadersInterceptor(
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: PlatformProvider,
    private val apiKey: String,
    private val packageName: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Api-Key", apiKey)
                .header("X-App-Id", packageName)
                .header("X-Platform", platformProvider.getPlatform().nameString)
                .header("User-Agent", userAgentProvider.getUserAgent())
                .build()
        )
}

/**
 * The CDN's files are kept for the cache's own time, whatever the server says.
 */
internal object OverrideCacheInterceptor : Interceptor {
    private const val MAX_AGE_SECONDS = 60

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$MAX_AGE_SECONDS")
            .build()
}
