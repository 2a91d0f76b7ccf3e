package com.welredor.android.errorreporting.api

import com.welredor.android.errorreporting.api.model.ReportErrorBody
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Written for the legacy `ErrorPublisher` (its only caller): uploads one stored error to the errors
 * endpoint, as the later `internal.errorreporting.api.ErrorsApi` uploads a list.
 */
internal interface ErrorApi {
    @POST("errors")
    fun reportError(@Body body: ReportErrorBody): Completable
}
