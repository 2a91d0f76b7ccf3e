package com.welredor.android.errorreporting.api.model

/**
 * Written for the legacy `ErrorPublisher`: one stored error (`db.model.ErrorEntity`) as it is
 * uploaded, the entity's fields but its id, time and published flag.
 */
internal data class ReportErrorBody(
    val userId: String?,
    val domain: String?,
    val url: String?,
    val referrer: String?,
    val errorMessage: String,
    val stackTrace: String?,
    val additionalDetails: String?,
    val userAgent: String,
)
