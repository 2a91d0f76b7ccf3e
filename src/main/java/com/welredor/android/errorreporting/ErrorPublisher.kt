/*
 * Uploads locally stored, unpublished error records to the error API whenever the device has
 * connectivity. publish watches the connectivity stream and switches between publishStoredErrors
 * while connected and an idle Completable while offline, so a disconnect disposes any upload in
 * progress. publishStoredErrors reads each non-empty list of unpublished entities from the DAO and
 * sends every entity through reportEntity, which marks it reported on success or on a client
 * error. Any other send failure is swallowed, so that entity stays unpublished while its siblings
 * continue.
 */
package com.welredor.android.errorreporting

import android.database.sqlite.SQLiteBlobTooBigException
import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.errorreporting.api.ErrorApi
import com.welredor.android.errorreporting.api.model.ReportErrorBody
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.model.ErrorEntity
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.HttpException

internal class ErrorPublisher(
    private val api: ErrorApi,
    private val dao: ErrorDao,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {
    private fun publishStoredErrors(): Completable =
        dao
            .unpublishedErrors()
            .doOnError { throwable: Throwable ->
                if (throwable is SQLiteBlobTooBigException) {
                    // A row too large to read makes the query unusable, so every stored error is
                    // deleted here before the stream is turned into an empty completion below.
                    dao.deleteAllErrors()
                }
            }
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is SQLiteBlobTooBigException) {
                    return@onErrorResumeNext Flowable.empty()
                } else {
                    // Other database errors still reach whoever subscribed to publish.
                    return@onErrorResumeNext Flowable.error(throwable)
                }
            }
            .filter { list: List<ErrorEntity> ->
                list.isNotEmpty()
            }
            .log(logger, "Attempting to publish errors")
            .flatMapCompletable { list: List<ErrorEntity> ->
                Observable
                    .fromIterable(list)
                    .flatMapCompletable { reportEntity(it) }
            }

    /**
     * toSingleDefault gives networkErrorHandler's retry transformer a Single to wrap, and
     * ignoreElement turns it back into a Completable; onErrorComplete at the end keeps one failed
     * entity from cancelling the others in the flatMapCompletable above.
     */
    private fun reportEntity(error: ErrorEntity): Completable =
        api
            .reportError(error.toReportBody())
            .toSingleDefault(true)
            .compose(networkErrorHandler.retryWhenConnected())
            .ignoreElement()
            .doOnError { throwable: Throwable ->
                if (throwable is HttpException && throwable.code().isClientError()) {
                    // A 4xx response would fail the same way on every resend, so the entity is
                    // marked reported and not retried.
                    dao.setReported(error.id)
                }
            }
            .doOnComplete {
                // Mark as published
                dao.setReported(error.id)
            }
            .onErrorComplete()

    /**
     * Only the descriptive fields are sent; id, published flag and time stay local.
     */
    private fun ErrorEntity.toReportBody(): ReportErrorBody {
        return ReportErrorBody(
            userId = userId,
            domain = domain,
            url = url,
            referrer = referrer,
            errorMessage = errorMessage,
            stackTrace = stackTrace,
            additionalDetails = additionalDetails,
            userAgent = userAgent
        )
    }

    /**
     * Every status except NOT_CONNECTED maps to true, and distinctUntilChanged drops repeats, so
     * two connected statuses in a row give true, true and start only one publishing run.
     */
    internal fun publish() =
        networkConnectivityProvider
            .observable
            .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
            .distinctUntilChanged()
            .switchMapCompletable { isConnected ->
                when {
                    // never() waits idle until the next connectivity change, instead of letting
                    // switchMapCompletable see an inner completion.
                    isConnected -> publishStoredErrors()
                    else -> Completable.never()
                }
            }
}
