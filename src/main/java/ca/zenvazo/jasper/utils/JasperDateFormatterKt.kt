/*
 * Converts a kotlin.time Instant to java.util.Date through epoch milliseconds, losing any finer
 * precision.
 */
@file:JvmName("JasperDateFormatterKt")
@file:Instrumented

package ca.zenvazo.jasper.utils

import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
fun Instant.toJavaDate(): Date =
    Date(toEpochMilliseconds())
