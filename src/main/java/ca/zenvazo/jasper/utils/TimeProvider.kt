/*
 * Supplies the current time as a kotlin.time Instant through a single method.
 */
package ca.zenvazo.jasper.utils

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant

@Instrumented
interface TimeProvider {
    fun now(): Instant
}
