// Stand-in routing for the app's content servers: with the content.server.url setting (the start's
// content server, see ContentServer) a request for https://HOST/PATH goes to SERVER/HOST/PATH, so a data
// folder holds each server's files under the server's host name. Without the setting nothing changes.
package contentserver

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

object ContentServerRouting : Interceptor {
    const val SERVER_URL_SETTING = "content.server.url"

    /** [url] on the content server, when the setting names one and [url] is not already on it. */
    fun route(url: String): String {
        val server = System.getProperty(SERVER_URL_SETTING)?.trimEnd('/') ?: return url
        if (url.startsWith(server) || !url.startsWith("http")) return url
        return server + "/" + url.substringAfter("://")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val routed = route(request.url.toString())
        return chain.proceed(if (routed == request.url.toString()) request else request.newBuilder().url(routed.toHttpUrl()).build())
    }
}
