/*
 * Logs each request and passes the response on, with its body read once into memory and rebuilt.
 */
package ca.zenvazo.lib.network

import ca.zenvazo.lib.vidi.util.log.Log

import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

@Instrumented
class VidiLoggingInterceptor(
    tag: String = "SampleVendor"
) : Interceptor {
    private val log: Log = Log.getInstance(tag)

    override fun intercept(chain: Interceptor.Chain): Response {

        log.d("Request received: ${chain.request()}")

        val response = chain.proceed(chain.request())

        // The body can only be read once, so it is rebuilt for the caller
        val rawJson = response.body?.string()

        val newBuilder = response.newBuilder()
        // The content type is kept so the rebuilt body decodes as the original did.
        val contentType = response.body?.contentType()

        // A missing body becomes an IOException, which OkHttp reports to the caller as a failed
        // call.
        val body = rawJson?.let { ResponseBody.create(contentType, it) } ?: throw IOException("Empty Body")

        return newBuilder.body(body).build()
    }
}
