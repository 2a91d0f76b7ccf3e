/*
 * Records an error only while the configured quota allows it. It reads the SDK configuration,
 * works out the start of the quota window from the injected clock, and lets the DAO accept or
 * refuse the error in one call. Non-fatal failures are returned as a Left instead of being thrown.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.rx2.awaitFirstOrElse

@Instrumented
internal class ErrorRecorderImpl @Inject constructor(
    private val errorDao: ErrorDao,
    private val configProvider: ConfigProvider,
    private val currentTimeFunc: () -> Long
) : ErrorRecorder {

    override suspend fun recordError(error: ErrorEntity): Either<ErrorRecorder.RecordErrorFailure, Unit> = try {
        // If the configuration stream completes without a value, this throws, and the catch below
        // turns that into Other.
        val configuration = configProvider.configuration.awaitFirstOrElse { throw NoSuchElementException("Missing SDK configuration") }
        // The window starts at now minus the period. With now at 10,000,000 ms and a 3,600 s
        // period, that is 10,000,000 − 3,600,000 = 6,400,000 ms.
        val lastErrorTimeMs = currentTimeFunc() - TimeUnit.MILLISECONDS.convert(configuration.errorQuotaPeriodInSeconds, TimeUnit.SECONDS)
        val lastErrorTimeOffset = Date(lastErrorTimeMs)

        // A null result means the error quota for the period has been reached
        val allowed = errorDao.cullAndAttemptToReportError(
            error,
            lastErrorTimeOffset,
            configuration.errorQuotaLimit
        )
        if (allowed == null) {
            ErrorRecorder.RecordErrorFailure.ErrorQuotaReached.left()
        } else Unit.right()
    } catch (t: Throwable) {
        // nonFatalOrThrow rethrows fatal throwables such as cancellation instead of wrapping them.
        ErrorRecorder.RecordErrorFailure.Other(t.nonFatalOrThrow()).left()
    }
}
