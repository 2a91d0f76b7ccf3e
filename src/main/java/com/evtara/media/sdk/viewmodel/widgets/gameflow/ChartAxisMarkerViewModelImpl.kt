/*
 * Builds an axis marker from a plain string by wrapping it once in a raw-value label, and takes
 * its position and list identity from the caller.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class ChartAxisMarkerViewModelImpl(val text: String, override val normalizedPosition: Float, comparableId: String) : MutableViewModel(), ChartAxisMarkerViewModel {
    /**
     * The axis builder passes each marker's list index as this id, so the id is unique only within
     * one axis.
     */
    override var comparableId: String = comparableId
    private val markerLabel = MutableRawValueLabelViewModel(text)
    override val markerText: LabelViewModel
        get() = markerLabel
}
