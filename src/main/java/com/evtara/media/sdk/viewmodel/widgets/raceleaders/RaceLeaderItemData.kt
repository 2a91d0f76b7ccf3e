/*
 * Holds one driver's row of race leader data. Every text field may be null, while id and teamColor
 * are required.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class RaceLeaderItemData(
    val id: String,
    val carNumber: String?,
    val position: String?,
    val driver: String?,
    val teamUrl: String?,
    val teamColor: Color,
    val leadingLaps: String?,
    val totalLeadingLaps: String?)
