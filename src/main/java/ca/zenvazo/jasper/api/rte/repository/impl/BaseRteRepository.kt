/*
 * Base for HTTP repositories that aims every request at one base URL and attaches headers for the
 * client platform, playback language, UI language and an optional bearer token. The platform is
 * mapped once, at construction, to a fixed identifier. Subclasses call buildRequest, which sets
 * the base URL, the path and the headers from buildHeaders, and they configure the rest of the
 * request.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.http.RequestBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.HttpHeaders

import java.util.Locale

@Instrumented
abstract class BaseRteRepository(
    httpRequestFactory: JasperHttpRequestFactory,
    platform: JasperPlatform,
    private val baseUrl: String
) : BaseHttpRepository(httpRequestFactory) {

    /**
     * This when covers every enum value, so a new platform will not compile until it is mapped
     * here; UNINITIALIZED gives an empty identifier, which is still sent as the header.
     */
    private val platformId: String = when (platform) {
        JasperPlatform.WEB -> "platform_jasper_web"
        JasperPlatform.IOS -> "platform_jasper_ios"
        JasperPlatform.ANDROID -> "platform_jasper_android"
        JasperPlatform.TVOS -> "platform_jasper_tvos"
        JasperPlatform.ANDROID_TV -> "platform_jasper_androidtv"
        JasperPlatform.WEB_TV -> "platform_jasper_html"
        JasperPlatform.UNINITIALIZED -> ""
    }

    internal val clientPlatform: String
        get() = platformId

    internal fun buildHeaders(
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?
    ): Map<String, String> {
        // A null token yields a null pair, which listOfNotNull drops, so no Authorization header
        // is sent. Locale.ROOT keeps the uppercasing the same on any device, so "fr" always
        // becomes "FR".
        return listOfNotNull(
            accessToken?.let { HttpHeaders.Authorization to "Bearer $it" },
            CLIENT_PLATFORM_HEADER to platformId,
            "X-Playback-Language" to playbackLanguage.uppercase(Locale.ROOT),
            "Accept-Language" to uiLanguage.code.uppercase(Locale.ROOT)
        ).toMap()
    }

    internal fun buildRequest(
        path: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?
    ): RequestBuilder {
        // A new builder on each call keeps requests from sharing path or headers.
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = baseUrl
        requestBuilder.path = path
        requestBuilder.headers = buildHeaders(uiLanguage, playbackLanguage, accessToken)
        return requestBuilder
    }

    companion object {
        const val CLIENT_PLATFORM_HEADER = "X-Client-Platform"
    }
}
