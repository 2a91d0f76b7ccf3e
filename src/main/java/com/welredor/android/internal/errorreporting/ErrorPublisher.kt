/*
 * Publishes stored error records to the errors API and then marks them published in the database.
 * run keeps collecting the DAO's stream of unpublished errors, skips empty lists, and sends each
 * non-empty batch in a single request. A batch's IDs are marked only after a success or a 4xx
 * reply. toErrorReportBody adapts each stored row to the request body.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.common.isClientError
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.filter
import retrofit2.HttpException

/**
 * The stack trace is split into lines, so "a\nb" becomes ["a", "b"]; a null trace stays null.
 */
internal fun ErrorEntity.toErrorReportBody(): ErrorReportBody {
    return ErrorReportBody(
        platform,
        sdkVersion,
        qlRuntimeVersion,
        welredorJavascriptVersion,
        timeStamp,
        userId,
        errorMessage,
        stackTrace?.split("\n"),
        additionDetails,
        hostApp,
        device
    )
}

/**
 * Sends the recorded errors that are not yet published, each time there are new ones. Errors the
 * server refuses (4xx) are marked published so they are not sent again; other failures leave them
 * for the next change.
 */
internal class ErrorPublisher @Inject constructor(
    private val errorDao: ErrorDao,
    private val errorsApi: ErrorsApi,
    @Suppress("unused") @Named("default") private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
) {
    suspend fun run() {
        errorDao.unpublishedErrors()
            .filter { it.isNotEmpty() }
            .collect { errors ->
                val ids = errors.map { it.id }.toLongArray()
                try {
                    errorsApi.reportErrors(errors.map { it.toErrorReportBody() })
                    errorDao.setPublished(ids)
                } catch (e: HttpException) {
                    logger.e(e) { "Could not publish errors" }
                    if (e.code().isClientError()) errorDao.setPublished(ids)
                } catch (e: IOException) {
                    // A network failure is only logged, so the batch stays unpublished. Any other
                    // exception escapes collect and ends run.
                    logger.e(e) { "Could not publish errors" }
                }
            }
    }
}
