// The host's side of the content server's routing (stubs/contentserver/ContentServerRouting), for the start command:
// every network client the app builds goes through it while the content.server.url setting is set, whichever
// library builds the client (without the setting nothing changes).
package ca.talveno.mobile.android.launch

import contentserver.ContentServerRouting
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Each OkHttp client, however it is built (Coil's images, Ktor's OkHttp engine: the widgets' `nwHttpClient`, the opt-in
 * library's, Retrofit's ...), gets the routing as its last interceptor. Name it with `instrumentedPackages = [PACKAGE]`.
 */
@Implements(OkHttpClient::class)
class RoutedOkHttpClient {
    @RealObject
    private lateinit var client: OkHttpClient

    @Implementation
    fun __constructor__(builder: OkHttpClient.Builder) {
        if (ContentServerRouting !in builder.interceptors()) builder.addInterceptor(ContentServerRouting)
        Shadow.invokeConstructor(OkHttpClient::class.java, client, ClassParameter.from(OkHttpClient.Builder::class.java, builder))
    }

    companion object {
        const val PACKAGE = "okhttp3"
    }
}

/** The JVM's `http` and `https` URL connections (ExoPlayer's media, the radio's streams, remote images ...). */
object RoutedUrlConnections {
    private var installed = false

    /** Once a JVM, before the app starts: the URLs made before keep the JDK's handlers. */
    fun install() {
        if (installed) return
        // URLs of the JDK's own handlers, through which a routed URL is opened.
        val own = listOf("http", "https").associateWith { URL("$it://localhost/") }
        URL.setURLStreamHandlerFactory { protocol ->
            own[protocol]?.let { context ->
                object : URLStreamHandler() {
                    override fun openConnection(url: URL): URLConnection = open(url) { it.openConnection() }

                    override fun openConnection(url: URL, proxy: Proxy): URLConnection = open(url) { it.openConnection(proxy) }

                    override fun getDefaultPort() = context.defaultPort

                    private fun open(url: URL, connect: (URL) -> URLConnection): URLConnection {
                        val connection = connect(ContentServerRouting.route(url.toString()).let { URL(own[it.substringBefore(':')], it) })
                        return if (url.protocol == "https" && connection is HttpURLConnection && connection !is HttpsURLConnection) {
                            RoutedHttpsConnection(url, connection)
                        } else connection
                    }
                }
            }
        }
        installed = true
    }
}

/**
 * An https connection that the routing sends to the content server's http: still an HttpsURLConnection for its callers
 * (Crashlytics' and pelnevel's requests cast it), each call handed on to [routed]; it has no certificates.
 */
private class RoutedHttpsConnection(url: URL, private val routed: HttpURLConnection) : HttpsURLConnection(url) {
    override fun connect() = routed.connect()
    override fun disconnect() = routed.disconnect()
    override fun usingProxy() = routed.usingProxy()
    override fun getCipherSuite() = ""
    override fun getLocalCertificates(): Array<Certificate>? = null
    override fun getServerCertificates(): Array<Certificate> = emptyArray()
    override fun getInputStream(): InputStream = routed.inputStream
    override fun getOutputStream(): OutputStream = routed.outputStream
    override fun getErrorStream(): InputStream? = routed.errorStream
    override fun getResponseCode() = routed.responseCode
    override fun getResponseMessage(): String? = routed.responseMessage
    override fun getHeaderField(name: String?): String? = routed.getHeaderField(name)
    override fun getHeaderField(n: Int): String? = routed.getHeaderField(n)
    override fun getHeaderFieldKey(n: Int): String? = routed.getHeaderFieldKey(n)
    override fun getHeaderFields(): Map<String?, List<String>> = routed.headerFields
    override fun getRequestProperty(key: String?): String? = routed.getRequestProperty(key)
    override fun getRequestProperties(): Map<String, List<String>> = routed.requestProperties
    override fun setRequestProperty(key: String?, value: String?) = routed.setRequestProperty(key, value)
    override fun addRequestProperty(key: String?, value: String?) = routed.addRequestProperty(key, value)
    override fun getRequestMethod(): String = routed.requestMethod
    override fun setRequestMethod(method: String?) { routed.requestMethod = method }
    override fun getDoInput() = routed.doInput
    override fun setDoInput(value: Boolean) { routed.doInput = value }
    override fun getDoOutput() = routed.doOutput
    override fun setDoOutput(value: Boolean) { routed.doOutput = value }
    override fun getUseCaches() = routed.useCaches
    override fun setUseCaches(value: Boolean) { routed.useCaches = value }
    override fun getConnectTimeout() = routed.connectTimeout
    override fun setConnectTimeout(millis: Int) { routed.connectTimeout = millis }
    override fun getReadTimeout() = routed.readTimeout
    override fun setReadTimeout(millis: Int) { routed.readTimeout = millis }
    override fun getInstanceFollowRedirects() = routed.instanceFollowRedirects
    override fun setInstanceFollowRedirects(value: Boolean) { routed.instanceFollowRedirects = value }
    override fun setChunkedStreamingMode(length: Int) = routed.setChunkedStreamingMode(length)
    override fun setFixedLengthStreamingMode(length: Int) = routed.setFixedLengthStreamingMode(length)
    override fun setFixedLengthStreamingMode(length: Long) = routed.setFixedLengthStreamingMode(length)
}
