/*
 * Records an error report in the background. report() takes the time on the caller's thread, then
 * launches a coroutine on the injected dispatcher that gathers a shortened script label, the
 * platform, the user id, a capped message, the stack trace, the host app and device text into an
 * ErrorEntity, hands it to ErrorRecorder and logs the outcome. An AtomicBoolean gate lets only one
 * report run at a time; calls made meanwhile are dropped, not queued.
 */
package com.welredor.android.internal.errorreporting

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.context.PlatformProvider
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.logging.Logger
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.rx2.awaitFirstOrElse
import kotlin.text.RegexOption

@Instrumented
internal class ErrorReporterImpl @Inject constructor(
    private val errorRecorder: ErrorRecorder,
    private val userIdProvider: UserIdProvider,
    @Named("default") private val scriptProvider: ScriptProvider,
    private val platformProvider: PlatformProvider,
    @Named("packageName") private val appId: String?,
    @Named("appVersionName") private val appVersion: String?,
    @Named("manufacturer") private val manufacturer: String?,
    @Named("buildType") private val osVersion: String?,
    private val logger: Logger,
    @Named("childScope") private val coroutineScope: CoroutineScope,
    @Named("io") private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeFunc: () -> Long
) : ErrorReporter {

    /**
     * True while a report coroutine runs; it is cleared only in the finally block, so any failure
     * still releases it.
     */
    private val reporting = AtomicBoolean(false)

    override fun report(message: String, throwable: Throwable?) {
        // The atomic check-and-set stops two concurrent callers from both passing; the one that
        // loses returns without reporting.
        if (!reporting.compareAndSet(false, true)) {
            return
        }

        // Captured before launching so the entry carries the call time, not the time the coroutine
        // starts.
        val dateTime = Date(currentTimeFunc())
        coroutineScope.launch(dispatcher) {
            try {
                // A stream error or a timeout past 5000 ms yields "Error: <class>" instead of
                // aborting, and an empty stream yields "Not available". A match of commentPattern
                // is replaced by its captured text, and the result is cut to 100 characters.
                val script = try {
                    withTimeout(5_000) {
                        scriptProvider.script
                            .onErrorReturn { "Error: ${it::class.qualifiedName}" }
                            .awaitFirstOrElse { "Not available" }
                            .let { commentPattern.matchEntire(it)?.groupValues?.last() ?: it }
                            .take(100)
                    }
                } catch (e: Throwable) {
                    "Error: ${e::class.qualifiedName}"
                }
                val platform = platformProvider.getPlatform()
                val userId = userIdProvider.userId()
                // The message is capped at 10,240 characters, and stackTrace stays null when no
                // throwable is given.
                val errorMessage = message.take(10_240)
                val stackTrace = throwable?.stackTraceToString()
                val hostApp = HostApp(appId, appVersion)
                // Each missing value is replaced on its own, e.g. a null manufacturer with
                // "release" gives "Manufacturer unavailable (release)".
                val device = "${manufacturer ?: "Manufacturer unavailable"} (${osVersion ?: "OS version unavailable"})"

                val errorEntity = ErrorEntity(
                    0L,
                    platform,
                    "v1.10.0",
                    null,
                    script,
                    dateTime,
                    userId,
                    errorMessage,
                    stackTrace,
                    null,
                    hostApp,
                    device
                )

                // The first lambda handles a failure result and the second handles success.
                errorRecorder.recordError(errorEntity).fold(
                    {
                        when (it) {
                            is ErrorRecorder.RecordErrorFailure.Other -> logger.e(throwable) { "Could not add error to table: ${it.e}" }
                            ErrorRecorder.RecordErrorFailure.ErrorQuotaReached -> logger.e(throwable) { "Could not add error, error quota reached" }
                        }
                    },
                    {
                        logger.d { "Error successfully added to database" }
                    }
                )
            } catch (e: Throwable) {
                // Anything thrown while building or recording is caught here, so the coroutine
                // never fails, and the caller's throwable is logged with it.
                logger.e(throwable) { "Could not report error due to: $e" }
            } finally {
                reporting.set(false)
            }
        }
    }
}

private val commentPattern = """/\*\! (.*?) \*/.*""".toRegex(RegexOption.DOT_MATCHES_ALL)
