package com.welredor.android.event.api

import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.ContextualInformationRequest
import com.welredor.android.event.api.model.ContextualState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContextualInformationApi {
    @GET("contextual/state")
    suspend fun getState(@Query("url") url: String): ContextualState

    @POST("contextual/segment")
    suspend fun getContextualInformation(@Body request: ContextualInformationRequest): ContextualInformation
}
