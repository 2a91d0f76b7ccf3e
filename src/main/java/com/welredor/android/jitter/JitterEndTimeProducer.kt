/*
 * Computes a one-off jitter end time and pushes it into a shared BehaviorSubject. The jitter
 * window is read from the first configuration, converted from seconds to milliseconds, passed to
 * the distributor, and added to the current time. Readers of the subject see a value only after
 * initialise completes.
 */
package com.welredor.android.jitter

import android.annotation.SuppressLint
import com.welredor.android.JitterDistributor
import com.welredor.android.config.ConfigProvider
import com.welredor.android.errorreporting.ErrorReporter
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout

private const val JITTER_TIMEOUT_MILLIS = 5000L

internal class JitterEndTimeProducer @Inject constructor(
    @Named("jitterTimeEnd") private val subject: BehaviorSubject<Long>,
    private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter,
    private val jitterDistributor: JitterDistributor,
    private val currentTimeFunc: () -> Long
) {
    @SuppressLint("CheckResult")
    suspend fun initialise() {
        // For example, a jitterTimeInSeconds of 30 reaches the distributor as 30000. Only the
        // first value is taken, so later configuration changes are ignored.
        configProvider.configurationFlow
            .map { TimeUnit.MILLISECONDS.convert(it.jitterTimeInSeconds, TimeUnit.SECONDS) }
            .map { jitterDistributor(it) }
            .timeout(JITTER_TIMEOUT_MILLIS.toDuration(DurationUnit.MILLISECONDS))
            .catch { exception ->
                errorReporter.report("Error getting jitter value", exception)
                // If no value arrives within 5000 ms or the flow fails, an offset of 0 is used, so
                // the end time becomes the current time.
                emit(0L)
            }
            .map { it + currentTimeFunc() }
            .first()
            .also { subject.onNext(it) }
    }
}
