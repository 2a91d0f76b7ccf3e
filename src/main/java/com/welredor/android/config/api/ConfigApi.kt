package com.welredor.android.config.api

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigApi {
    @GET("{workspaceId}/config.json")
    fun getConfiguration(@Path("workspaceId") workspaceId: String): Single<SdkConfiguration>
}
