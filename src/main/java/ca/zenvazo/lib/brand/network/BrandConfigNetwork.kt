/*
 * Downloads brand config JSON with Retrofit and turns the outcome into a
 * BrandConfigController.Callback result. Unless a service is supplied, init builds one with a Gson
 * converter that uses LanguageDeserializer for BrandConfigData, plus logging and retry
 * interceptors. getConfigForBrand queues a call to the full config URL. NetworkListener maps a
 * non-null body to onResult, and an empty body or a failure to onError.
 */
package ca.zenvazo.lib.brand.network

import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.logic.BrandConfigController
import ca.zenvazo.lib.network.NetworkServer
import ca.zenvazo.lib.network.VidiLoggingInterceptor
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener
import ca.zenvazo.lib.vidi.util.log.Log

import com.google.gson.GsonBuilder

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

import retrofit2.Call
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class BrandConfigNetwork(
    private val brandConfigUrl: String,
    private var networkService: Api?
) {
    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(BrandConfigData::class.java, LanguageDeserializer())
        val gsonFactory = GsonConverterFactory.create(gsonBuilder.create())
        // A supplied service is kept as is, so the custom deserializer and interceptors apply only
        // to the service built here.
        if (networkService == null) {
            networkService = NetworkServer(
                baseUrl = brandConfigUrl.toHttpUrl(),
                converterFactories = listOf(gsonFactory),
                interceptors = listOf(
                    VidiLoggingInterceptor(BrandConfigNetwork::class.simpleName ?: "BrandConfigNetwork"),
                    RetryInterceptor()
                )
            ).create(Api::class.java)
        }
    }

    fun getConfigForBrand(callback: BrandConfigController.Callback) {
        networkService?.getConfigForBrand(brandConfigUrl)?.apply { enqueue(NetworkListener(callback)) }
    }

    private class NetworkListener(private var callback: BrandConfigController.Callback)
        : AbstractNetworkRequestListener<BrandConfigData>() {

        override fun onSuccess(call: Call<BrandConfigData>, response: Response<BrandConfigData>?) {
            response?.body()?.apply { callback.onResult(this) } ?: callback.onError()
        }

        override fun onFailure(call: Call<BrandConfigData>, response: Response<BrandConfigData>?, t: Throwable) {
            callback.onError()
        }
    }

    class RetryInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request: okhttp3.Request = chain.request()
            val maxTryCount = 1

            var response: okhttp3.Response = chain.proceed(request)
            var tryCount = 0
            // A maxTryCount of 1 allows one retry, so at most two requests are made. A 503
            // followed by a 200 returns the 200, while two 503s return the second 503.
            while (!response.isSuccessful && tryCount < maxTryCount) {
                Log.getInstance(RetryInterceptor::class.simpleName).d("Request is not successful - $tryCount")
                // The failed response is closed before proceeding again so its connection is
                // released.
                tryCount++
                response.close()
                response = chain.proceed(request)
            }
            return response
        }
    }

    interface Api {
        @GET
        fun getConfigForBrand(@Url brandConfigUrl: String): Call<BrandConfigData>
    }
}
