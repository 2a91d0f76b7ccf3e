package com.welredor.android.event.api

import com.welredor.android.event.api.model.WatsonInformation
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface WatsonApi {
    @GET("watson")
    fun watsonInformation(@Query("url") url: String): Single<WatsonInformation>
}
