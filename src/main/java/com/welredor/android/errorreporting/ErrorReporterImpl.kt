/*
 * Saves reported errors to the local database, rate-limited by a configured quota, with published
 * set to false so the publishing side can send them later. report takes the first user id,
 * configuration and loaded script, and reads a version from the script's header comment. It then
 * counts stored errors inside the quota window, inserts a new entity only below the limit, and
 * calls dropErrors with the same window start. The database work runs asynchronously after
 * subscription, and failures there are only logged.
 */
package com.welredor.android.errorreporting

import android.annotation.SuppressLint
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.model.ErrorEntity
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.HttpException

internal class ErrorReporterImpl(
    private val configProvider: ConfigProvider,
    private val scriptProvider: ScriptProvider,
    private val dao: ErrorDao,
    private val userIdProvider: UserIdProvider,
    private val userAgentProvider: UserAgentProvider,
    private val manufacturer: String,
    private val osVersion: String,
    private val appId: String,
    private val appVersion: String,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long,
) : ErrorReporter {

    companion object {
        private val scriptHeaderRegex: Regex = Regex("/\\*\\! (.*?) \\*/.*", RegexOption.DOT_MATCHES_ALL)
        /**
         * Caps the extracted header text stored as referrer at 100 characters.
         */
        const val MAX_EXTRACTED_HEADER_SIZE = 100
    }

    private val reportingInProgress = AtomicBoolean()

    @SuppressLint("CheckResult")
    @Synchronized
    override fun report(message: String, throwable: Throwable?) {
        // Don't report exceptions thrown when talking to the API
        if (throwable is HttpException) return

        if (reportingInProgress.get()) {
            // Logging here passes a throwable; if that logging leads back into report, the early
            // return below breaks the loop.
            logger.e(
                IllegalStateException("Loop detected")
            ) { "Cycle detected when reporting error" }
            return
        }

        try {
            reportingInProgress.set(true)
            // firstOrError takes the current value and fails the whole zip if the source ends
            // empty.
            val userIdSingle = userIdProvider.userIdObservable().firstOrError()
            val configuration = configProvider.configuration.firstOrError()

            // Extract the version header from the loaded script, or an empty string if there is none
            val appVersionExtracted = scriptProvider
                .script
                .firstOrError()
                .map {
                    // No match gives an empty Option and so "", and a failed script load also
                    // gives "" through onErrorReturn.
                    scriptHeaderRegex
                        .matchEntire(it)
                        .toOption()
                        .map { matchResult -> matchResult.groupValues.last().take(MAX_EXTRACTED_HEADER_SIZE) }
                        .getOrElse { "" }
                }
                .onErrorReturn { "" }

            // zip needs all three values; a user id or configuration failure skips storing
            // entirely and ends in the onError log.
            Singles
                .zip(userIdSingle, configuration, appVersionExtracted) { i, c, s -> Triple(i, c, s) }
                .flatMapCompletable { (userId, config, version) ->
                    val since = Date(currentTimeFunc() - config.errorQuotaPeriodInSeconds * 1000L)
                    // The window starts errorQuotaPeriodInSeconds before now: with 3600 seconds
                    // and now at 10,000,000 ms, since is 6,400,000 ms, and with errorQuotaLimit 20
                    // a count of 20 skips the insert.
                    dao
                        .countErrors(fromTime = since)
                        .firstOrError()
                        .doOnSuccess { countErrors ->
                            val errorShouldBeLogged = countErrors < config.errorQuotaLimit
                            if (errorShouldBeLogged) {
                                // The entity reuses web-style fields: domain holds app id and
                                // version, url holds manufacturer and OS version, and the message
                                // is cut to 10240 characters.
                                dao.reportError(
                                    error = ErrorEntity(
                                        userId = userId,
                                        domain = "$appId ($appVersion)",
                                        url = "$manufacturer ($osVersion)",
                                        referrer = version,
                                        errorMessage = message.take(10240), // max 10240 characters
                                        stackTrace = throwable?.let(::stackTraceString),
                                        additionalDetails = "Android SDK v1.6.0 (38)",
                                        userAgent = userAgentProvider.getUserAgent(),
                                        published = false,
                                        time = Date(currentTimeFunc())
                                    )
                                )
                            }

                            // Runs whether or not this error was inserted.
                            dao.dropErrors(fromTime = since)
                        }
                        .ignoreElement()
                }
                .subscribeBy(
                    onError = { throwable -> logger.e(throwable) { "Could not report error" } },
                    onComplete = {}
                )
        } catch (e: Throwable) {
            // Catches only exceptions thrown while building and subscribing; later failures go to
            // the onError handler above.
            logger.e(e) { "Unhandled exception starting reporting error" }
        } finally {
            // Cleared even on failure, so the next report is not mistaken for a loop.
            reportingInProgress.set(false)
        }
    }

    /**
     * printStackTrace writes the trace and its cause chain into an in-memory buffer, which is
     * decoded as UTF-8.
     */
    private fun stackTraceString(throwable: Throwable): String {
        val outputStream = ByteArrayOutputStream()
        throwable.printStackTrace(PrintStream(outputStream))
        return outputStream.toString("UTF-8")
    }
}
