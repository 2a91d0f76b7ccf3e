/*
 * Registered as a Koin single, so one shared factory instance is injected. It creates each group
 * by turning the group index into its string comparableId.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinggrid

import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class StartingGridItemViewModelFactoryImpl : StartingGridItemViewModelFactory {

    override fun createStartingGridItemGroupViewModel(
        groupIndex: Int,
        data: List<StartingGridItemViewModelData>
    ): StartingGridListItemGroupViewModel = StartingGridListItemGroupViewModelImpl(groupIndex.toString(), data)
}
