/*
 * Builds the view model for one free-agency tracker table section from its view data, turning the
 * title into an uppercased text component and each signing into a row view model that shares the
 * section's logo flow, listener and coroutine scope.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData
import com.evtara.media.sdk.viewmodel.tracker.FreeAgencyTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableSectionViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
internal class FreeAgencyTrackerTableSectionViewModelImpl(
    viewData: FreeAgencyTrackerViewData.SectionViewData,
    logoType: Flow<LogoType>,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), TrackerTableSectionViewModel<FreeAgencyTrackerRowViewModel> {

    /**
     * The identifier is the raw title, not the uppercased one, so two sections with the same title
     * get the same identifier.
     */
    override val identifier = viewData.title
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(viewData.title.uppercase(), coroutineScope)
    /**
     * Rows are built once, at construction, in signing order; an empty signings list gives an
     * empty row list.
     */
    override val rows: VMDListViewModel<FreeAgencyTrackerRowViewModel> = VMDComponents.List.of(
        *viewData.signings
            .map { FreeAgencyTrackerRowViewModelImpl(it, logoType, listener, coroutineScope) }.toTypedArray(),
        coroutineScope = coroutineScope
    )
    /**
     * Read once from the view data when the section is built.
     */
    override val isLoading = viewData.isLoading
}
