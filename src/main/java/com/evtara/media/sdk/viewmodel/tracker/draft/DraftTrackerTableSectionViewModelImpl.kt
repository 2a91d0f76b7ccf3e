/*
 * Turns one section of draft tracker view data into a table section view model. The section title
 * becomes both the identifier and an uppercased text component, and each draft becomes a row view
 * model sharing the same logo type flow, listener and coroutine scope. Everything is built once in
 * the constructor, so new section data needs a new instance.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.viewmodel.tracker.DraftTrackerRowViewModel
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
class DraftTrackerTableSectionViewModelImpl(
    viewData: DraftTrackerViewData.SectionViewData,
    logoType: Flow<LogoType>,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope = coroutineScope), TrackerTableSectionViewModel<DraftTrackerRowViewModel> {
    /**
     * The identifier is the raw title, not the uppercased one, so two sections with the same title
     * get the same identifier.
     */
    override val identifier: String = viewData.title

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(viewData.title.uppercase(), coroutineScope)

    /**
     * Rows keep the order of viewData.drafts; the mapped list is spread into the vararg factory,
     * so an empty drafts list gives an empty list view model.
     */
    override val rows: VMDListViewModel<DraftTrackerRowViewModel> = VMDComponents.List.of(
        *viewData.drafts.map { DraftTrackerRowViewModelImpl(it, logoType, listener, coroutineScope) }.toTypedArray(),
        coroutineScope = coroutineScope
    )

    /**
     * This flag is used to indicate if the data is loading or not
     */
    override val isLoading: Boolean = viewData.isLoading
}
