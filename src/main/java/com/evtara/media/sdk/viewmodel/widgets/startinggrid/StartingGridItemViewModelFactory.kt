/*
 * Builds one starting grid group view model from its index and the entries that belong to it.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinggrid

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartingGridItemViewModelFactory {
    fun createStartingGridItemGroupViewModel(
        groupIndex: Int,
        data: List<StartingGridItemViewModelData>
    ): StartingGridListItemGroupViewModel
}
