// The host's side of the content server's routing (stubs/contentserver/ContentServerRouting), for the start command:
// every network client the app builds goes through it while the content.server.url setting is set, whichever
// library builds the client (without the setting nothing changes).
package ca.talveno.mobile.android.launch

import contentserver.ContentServerRouting
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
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
                    override fun openConnection(url: URL): URLConnection = routed(url).openConnection()

                    override fun openConnection(url: URL, proxy: Proxy): URLConnection = routed(url).openConnection(proxy)

                    override fun getDefaultPort() = context.defaultPort

                    private fun routed(url: URL) = ContentServerRouting.route(url.toString()).let { URL(own[it.substringBefore(':')], it) }
                }
            }
        }
        installed = true
    }
}
