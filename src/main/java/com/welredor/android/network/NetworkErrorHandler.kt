package com.welredor.android.network

import io.reactivex.SingleTransformer

interface NetworkErrorHandler {
    /**
     * Logs a failure with the given message and passes the error on.
     */
    fun <T> logError(message: () -> String): SingleTransformer<T, T>

    /**
     * Retries a failed request each time the device comes back online.
     */
    fun <T> retryWhenConnected(): SingleTransformer<T, T>
}
