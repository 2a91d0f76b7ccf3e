/*
 * Holds the raw values for one starting grid entry before they are turned into view models.
 * Because it is a data class, equality and toString cover every field, and both item and group
 * change detection rely on that.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinggrid

import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class StartingGridItemViewModelData(
    val headshotUrl: String,
    val teamUrl: String?,
    val name: String,
    val teamColor: Color,
    val number: String?,
    val startPosition: String?,
    val bestTime: String?,
    val playerId: Int
)
