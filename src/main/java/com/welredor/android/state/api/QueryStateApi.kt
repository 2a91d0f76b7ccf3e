package com.welredor.android.state.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The query states the server keeps for a device, as serialized state maps.
 */
interface QueryStateApi {
    @GET("state/{deviceId}")
    fun getState(@Path("deviceId") deviceId: String): Single<String>

    @PUT("state/{deviceId}")
    fun putState(@Path("deviceId") deviceId: String, @Body delta: String): Single<String>
}
