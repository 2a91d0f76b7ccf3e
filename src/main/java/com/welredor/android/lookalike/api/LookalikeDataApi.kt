package com.welredor.android.lookalike.api

import com.welredor.android.lookalike.api.model.LookalikeData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface LookalikeDataApi {
    @GET("{projectId}/lookalike-models.json")
    fun getLookalikeData(@Path("projectId") projectId: String): Single<LookalikeData>
}
