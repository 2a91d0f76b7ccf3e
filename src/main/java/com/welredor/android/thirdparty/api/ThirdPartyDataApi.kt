package com.welredor.android.thirdparty.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ThirdPartyDataApi {
    @POST("tpd/usage")
    fun publishUsage(@Body body: ThirdPartyDataUsageBody): Completable
}

data class ThirdPartyDataUsageBody(val usages: List<ThirdPartyDataUsage>)

data class ThirdPartyDataUsage(val userId: String, val time: Long, val segments: List<String>)
