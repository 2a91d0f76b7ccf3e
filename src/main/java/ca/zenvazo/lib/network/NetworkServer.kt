/*
 * Builds Retrofit service implementations backed by an OkHttp client that has the given converter
 * factories and interceptors, applied in list order. Each create call builds a new client and
 * Retrofit instance.
 */
package ca.zenvazo.lib.network

import android.net.Uri

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkServer(
    private val baseUrl: HttpUrl,
    private val converterFactories: List<Converter.Factory> = listOf(GsonConverterFactory.create()),
    private val interceptors: List<Interceptor> = listOf(VidiLoggingInterceptor())
) {
    val baseUri: Uri = Uri.parse(baseUrl.toUri().toString())

    fun <T : Any> create(clazz: Class<T>): T {
        val retrofit = Retrofit.Builder()
        val client = OkHttpClient.Builder()

        // Only scheme, host and port form the base URL, so any path on baseUrl is dropped.
        // Services using @Url pass the full address per call.
        retrofit.baseUrl(baseUrl.scheme + "://" + baseUrl.host + ":" + baseUrl.port + "/")

        for (factory in converterFactories) {
            retrofit.addConverterFactory(factory)
        }

        for (interceptor in interceptors) {
            client.addInterceptor(interceptor)
        }

        retrofit.client(client.build())

        return retrofit.build().create(clazz)
    }
}
