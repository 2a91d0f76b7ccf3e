/*
 * Bundles the reactive state of widget screens. Each map pairs a string key with its own stream,
 * so each keyed entry can be observed on its own while the whole set travels as one value.
 */
package com.evtara.media.sdk.model.domain

import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.dralanor.trikot.streams.reactive.MutablePublisher
import org.reactivestreams.Publisher

/**
 * The first five maps hold read-only Publishers. The invalid-id set and the chart selection,
 * cursor and drag streams are MutablePublishers that holders can push into.
 */
data class WidgetsState(
    val selectedTabs: Map<String, Publisher<String>>,
    val selectedPageIndex: Map<String, Publisher<Int>>,
    val collapsedPeriods: Map<String, Publisher<Set<String>>>,
    val selectedPickerItems: Map<String, Publisher<Map<String, String>>>,
    val selectedSortOptions: Map<String, Publisher<StatsSortOptions>>,
    val invalidWidgetIds: MutablePublisher<Set<String>>,
    val winProbabilitySelectedPoints: Map<String, MutablePublisher<WinProbabilityGraphData.Point?>>,
    val winProbabilityCursorPositions: Map<String, MutablePublisher<Float?>>,
    val winProbabilityIsDraggingCursors: Map<String, MutablePublisher<Boolean?>>,
    val shotsChartSelectedPlayIds: Map<String, MutablePublisher<String>>,
    val gameFlowChartSelectedPlayIds: Map<String, MutablePublisher<String>>,
)
