/*
 * Pairs a value with the epoch millisecond after which it is stale.
 */
package com.evtara.media.sdk.datasource

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock

@Instrumented
data class ExpiringValue<T>(
    val value: T,
    val expiredEpoch: Long
) {
    @Instrumented
    companion object {
        fun <T> build(value: T, request: ExpiringExecutableDataSourceRequest<T>): ExpiringValue<T> {
            return ExpiringValue(
                value = value,
                expiredEpoch = Clock.System.now().toEpochMilliseconds() + request.expiredInMilliseconds
            )
        }
    }

    /**
     * The comparison is strict: with expiredEpoch at 1,030,000, the value is still fresh at that
     * exact millisecond and expired from 1,030,001.
     */
    val isExpired: Boolean
        get() = expiredEpoch < Clock.System.now().toEpochMilliseconds()
}
