package com.welredor.android.network

import com.squareup.moshi.JsonAdapter
import com.welredor.android.common.model.RequestError
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import io.reactivex.SingleTransformer
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

internal class NetworkErrorHandlerImpl @Inject constructor(
    private val connectivityProvider: NetworkConnectivityProvider,
    private val adapter: JsonAdapter<RequestError>,
    private val logger: Logger,
    private val errorReporter: ErrorReporter,
) : NetworkErrorHandler {

    /**
     * An HTTP error is logged with the message from its body; any other failure is reported.
     */
    override fun <T> logError(message: () -> String): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.doOnError { throwable ->
            when (throwable) {
                is HttpException -> logger.e(throwable) { "${message()}: ${requestError(throwable)?.message ?: throwable.code()}" }
                is IOException -> logger.e(throwable) { message() }
                else -> errorReporter.report(message(), throwable)
            }
        }
    }

    /**
     * Only a failure to reach the server (IOException) is retried, once the device is connected
     * again; HTTP errors and the rest pass through.
     */
    override fun <T> retryWhenConnected(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.retryWhen { errors ->
            errors.flatMap { throwable ->
                if (throwable is IOException) {
                    connectivityProvider.observable
                        .skip(1)
                        .filter { it == NetworkConnectivityProvider.Status.CONNECTED }
                        .firstElement()
                        .toFlowable()
                } else {
                    io.reactivex.Flowable.error(throwable)
                }
            }
        }
    }

    private fun requestError(exception: HttpException): RequestError? =
        try {
            exception.response()?.errorBody()?.string()?.let(adapter::fromJson)
        } catch (e: Exception) {
            null
        }
}
