package com.welredor.android.event.api

import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.PublishEventsBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EventApi {
    @POST("events")
    fun publishEvents(@Body body: PublishEventsBody): Completable

    @GET("geo")
    fun geoInformation(): Single<GeoIspInformation>
}
