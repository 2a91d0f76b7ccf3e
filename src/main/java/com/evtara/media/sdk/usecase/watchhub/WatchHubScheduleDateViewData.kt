/*
 * Holds one schedule date together with its weekday name and a short day-and-month label.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date

@Instrumented
data class WatchHubScheduleDateViewData(
    val date: Date,
    val dayOfWeek: String,
    val dateShort: String,
)
