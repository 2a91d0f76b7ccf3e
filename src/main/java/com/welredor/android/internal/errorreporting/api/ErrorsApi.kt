package com.welredor.android.internal.errorreporting.api

import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ErrorsApi {
    @POST("errors")
    suspend fun reportErrors(@Body errors: List<ErrorReportBody>)
}
