/*
 * Turns one retryable stream of data states holding section lists into the pieces a sections
 * screen needs. Sections are taken from the stream with filterValue, and the flat item list is
 * derived from those sections. The loading, retryable error and empty models each map the same
 * data stream. The loading and error models are created lazily on first access.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewData
import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

open class SectionsViewModelImpl(
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    analyticsConst: String,
    final override val data: IRetryablePublisher<DataState<List<SectionViewModel>, Throwable>>,
    emptyViewModelFactory: EmptyViewModelFactory,
    emptyViewData: EmptyViewData
) : MutableViewModel(),
    SectionsViewModel,
    RefreshableDataViewModel<List<SectionViewModel>> {

    /**
     * The flat list reads this stream rather than data directly.
     */
    override val sections: Publisher<List<SectionViewModel>> = data.filterValue()
    /**
     * this::setupFlattenedItems is handed to list as the setup step for the list view model.
     */
    override val flattenedSectionItems: ListViewModel<ListItemViewModel> = list(this::setupFlattenedItems)

    override val loadingViewModel: MutableLoadingViewModel by lazy {
        MutableLoadingViewModel(just(i18N.get(KWordTranslation.LOADING_TITLE))).apply {
            // Hidden as soon as a state is no longer pending, whether or not it holds data.
            hidden = data.map {
                it.isNotPending
            }
        }
    }

    /**
     * Receives data itself along with a no-op action and the analytics constant from the
     * constructor.
     */
    override val retryableError: MutableRetryableErrorViewModel<List<SectionViewModel>> by lazy {
        MutableRetryableErrorViewModel(
            just(i18N),
            errorUseCase,
            data,
            just(ViewModelAction.None),
            analyticsUseCase,
            analyticsConst
        )
    }

    /**
     * Driven by hasContentOrLoading. For example, a settled state whose data is an empty list maps
     * to false, while a pending state maps to true.
     */
    override val empty: EmptyViewModel = emptyViewModelFactory.createEmptyViewModel(
        emptyViewData,
        data.map { it.hasContentOrLoading }
    )

    /**
     * Delegates to the RefreshableDataViewModel implementation, which is chosen explicitly by
     * naming the supertype.
     */
    override fun refresh() {
        super<RefreshableDataViewModel>.refresh()
    }

    /**
     * The elements are recomputed on every new sections emission.
     */
    private fun setupFlattenedItems(listViewModel: MutableListViewModel<ListItemViewModel>) {
        listViewModel.elements = sections.map { sections -> flattenSections(sections) }
    }

    private companion object {

        /**
         * True when the state is pending, has no data yet, or holds a non-empty list. Only a
         * non-pending state with data whose value is null or empty gives false.
         */
        private val DataState<List<SectionViewModel>, Throwable>.hasContentOrLoading: Boolean
            get() = isPending() || !hasData() || !value().isNullOrEmpty()

        // Each section contributes its header followed by its items
        private fun flattenSections(it: List<SectionViewModel>): List<ListItemViewModel> =
            it.flatMap { sectionViewModel ->
                listOf(sectionViewModel.header) + sectionViewModel.items
            }

        /**
         * Lets the loading view's hidden flag be a direct mapping of each state.
         */
        private val DataState<List<SectionViewModel>, Throwable>.isNotPending: Boolean
            get() = !isPending()
    }
}
