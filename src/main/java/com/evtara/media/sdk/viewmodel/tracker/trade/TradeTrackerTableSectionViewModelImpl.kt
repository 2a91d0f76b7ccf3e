/*
 * Represents one table section: an uppercased title, one row per trade built through the factory
 * in order, a loading flag and an identifier. All values are read from the section data once at
 * construction, so a new instance is needed to reflect changes.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableSectionViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.TradeTrackerRowViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
class TradeTrackerTableSectionViewModelImpl(
    viewData: TradeTrackerViewData.SectionViewData,
    logoType: Flow<LogoType>,
    vmdViewModelFactory: VMDViewModelFactory,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope,
): VMDViewModelImpl(coroutineScope), TrackerTableSectionViewModel<TradeTrackerRowViewModel> {
    /**
     * uppercase() ignores the device locale, so e.g. "Eastern" always becomes "EASTERN".
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.title.uppercase(),
        coroutineScope
    )

    override val rows: VMDListViewModel<TradeTrackerRowViewModel> = VMDComponents.List.of(
        *viewData
            .trades
            .map {
                // Row creation is delegated to the factory, and each row shares this section's
                // logo flow, listener and scope.
                vmdViewModelFactory.createTradeTrackerRowViewModel(it, logoType, listener, coroutineScope)
            }
            .toTypedArray(),
        coroutineScope = coroutineScope
    )

    override val isLoading: Boolean = viewData.isLoading

    /**
     * Uses the raw title rather than the uppercased one, so two sections with the same title share
     * an identifier.
     */
    override val identifier: String = viewData.title
}
