package com.welredor.android.thirdparty.api

import com.welredor.android.thirdparty.api.model.AudienceMatchingRequestBody
import com.welredor.android.thirdparty.api.model.AudienceMatchingResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AudienceMatchingApi {

    /**
     * welredorId fills the path segment; the leading slash makes Retrofit resolve the path from
     * the base URL's host root.
     */
    @POST("/audience-matching/v1/id/{welredorId}/audiences")
    fun getAudienceMatching(
        @Path("welredorId") welredorId: String,
        @Body body: AudienceMatchingRequestBody
    ): Single<AudienceMatchingResponse>
}
