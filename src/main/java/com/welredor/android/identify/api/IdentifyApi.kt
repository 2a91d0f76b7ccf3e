package com.welredor.android.identify.api

import com.squareup.moshi.Json
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface IdentifyApi {
    /**
     * Tells the server the user's aliases; it answers with the user id they resolve to.
     */
    @POST("identify")
    fun identify(@Body body: IdentifyBody): Single<IdentifyResponse>
}

data class IdentifyBody(
    @Json(name = "user_id") val userId: String,
    val aliases: List<AliasBody>,
)

data class AliasBody(val tag: String, val name: String, val priority: Int?)

data class IdentifyResponse(@Json(name = "user_id") val userId: String)
