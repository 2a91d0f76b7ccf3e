/*
 * Declares how one error record is stored under a quota. The result tells a quota refusal apart
 * from any other failure, and a factory builds the default implementation.
 */
package com.welredor.android.internal.errorreporting

import androidx.compose.runtime.internal.StabilityInferred
import arrow.core.Either
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity

@Instrumented
internal interface ErrorRecorder {
    /**
     * Returns Right(Unit) when the error was accepted and Left with the reason otherwise.
     */
    suspend fun recordError(error: ErrorEntity): Either<RecordErrorFailure, Unit>

    @Instrumented
    @StabilityInferred(parameters = 1)
    sealed class RecordErrorFailure {

        @Instrumented
        @StabilityInferred(parameters = 1)
        object ErrorQuotaReached : RecordErrorFailure()

        @Instrumented
        @StabilityInferred(parameters = 0)
        data class Other(val e: Throwable) : RecordErrorFailure()
    }

    @Instrumented
    companion object {
        /**
         * Lets callers write ErrorRecorder(dao, config, clock) to get an ErrorRecorderImpl.
         */
        internal operator fun invoke(
            errorDao: ErrorDao,
            configProvider: ConfigProvider,
            currentTimeFunc: () -> Long
        ): ErrorRecorder {
            return ErrorRecorderImpl(errorDao, configProvider, currentTimeFunc)
        }
    }
}
