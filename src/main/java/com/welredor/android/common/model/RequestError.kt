package com.welredor.android.common.model

/**
 * The body the API sends with a failed request.
 */
data class RequestError(val message: String?)
