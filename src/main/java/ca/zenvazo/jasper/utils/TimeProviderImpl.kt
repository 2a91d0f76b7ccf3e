/*
 * Answers now() with the system clock's current instant from Clock.System.
 */
package ca.zenvazo.jasper.utils

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.Instant

@Instrumented
class TimeProviderImpl : TimeProvider {
    override fun now(): Instant = Clock.System.now()
}
