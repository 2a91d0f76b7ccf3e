/*
 * Describes one dropdown picker for a tracker filter: the filter itself, the text and icon shown
 * on the picker, and its selectable options, each with a display label and a value.
 */
package com.evtara.media.sdk.usecase.sportstracker.filter

import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class PickerViewData(
    val filter: TrackerPage.Filter,
    val pickerText: String,
    val pickerIcon: VMDImageResource,
    val options: List<Option>
) {
    @Instrumented
    data class Option(
        val label: String,
        val value: String
    )
}
