/*
 * Holds UI selection state in maps keyed by string ids: selected tabs, page indexes, collapsed
 * periods, picker choices, sort options, and a set of invalid widget ids. The last five maps hold
 * MutablePublisher instances. Because data class copy is shallow, copies made with copy() share
 * those publishers rather than their values.
 */
package com.evtara.media.sdk.model.domain

import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class CollectedWidgetsState(
    val selectedTabs: Map<String, String?>,
    val selectedPageIndex: Map<String, Int>,
    val collapsedPeriods: Map<String, Set<String>>,
    val selectedPickerItems: Map<String, Map<String, String>>,
    val selectedSortOptions: Map<String, StatsSortOptions>,
    val invalidWidgetIds: Set<String>,
    val winProbabilitySelectedPoints: Map<String, MutablePublisher<WinProbabilityGraphData.Point?>>,
    val winProbabilityCursorPositions: Map<String, MutablePublisher<Float?>>,
    val winProbabilityIsDraggingCursors: Map<String, MutablePublisher<Boolean?>>,
    val shotsChartSelectedPlayIds: Map<String, MutablePublisher<String>>,
    val gameFlowChartSelectedPlayIds: Map<String, MutablePublisher<String>>,
)
