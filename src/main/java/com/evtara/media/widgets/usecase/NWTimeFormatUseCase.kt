/*
 * Declares the contract for turning the time between an Instant and now into a localized
 * elapsed-time string, in visual or spoken form.
 */
package com.evtara.media.widgets.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.Instant

@Instrumented
interface NWTimeFormatUseCase {
    fun formatElapsedTime(date: Instant, now: Instant = Clock.System.now()): String
    fun getElapsedTimeSinceDateForAccessibility(date: Instant, now: Instant = Clock.System.now()): String
}
