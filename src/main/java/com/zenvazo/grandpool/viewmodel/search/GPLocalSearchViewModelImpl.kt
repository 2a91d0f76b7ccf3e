package com.zenvazo.grandpool.viewmodel.search

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A search within items already on screen (a group's poolers): the items whose text matches what
 * is typed, under the given header; all of them while nothing is typed.
 */
class GPLocalSearchViewModelImpl<T : VMDIdentifiableContent>(
    i18N: I18N,
    analyticsTracker: GPAnalyticsTracker,
    emptyViewData: Flow<GPEmptySearchViewData.Value>,
    defaultViewData: Flow<GPEmptySearchViewData>,
    items: Flow<List<T>>,
    matches: (String, T) -> Boolean,
    header: Flow<GPListHeaderViewModel>,
    isDrawerOpen: MutableStateFlow<Boolean>,
    searchContent: String,
    coroutineScope: CoroutineScope,
    trackAnalytics: Boolean,
) : GPBaseSearchViewModelImpl(
    i18N = i18N,
    analyticsTracker = analyticsTracker,
    emptyViewData = emptyViewData,
    defaultViewData = defaultViewData,
    isDrawerOpen = isDrawerOpen,
    searchContent = searchContent,
    coroutineScope = coroutineScope,
    trackAnalytics = trackAnalytics,
), GPLocalSearchViewModel {

    private val matchingItems: Flow<List<T>> = combine(searchFieldFlow, items) { input, items ->
        if (input.isEmpty()) items else items.filter { matches(input, it) }
    }

    override val result: GPTableListViewModel<VMDListViewModel<VMDIdentifiableContent>> =
        GPComponents.Table.empty(
            coroutineScope = coroutineScope,
            content = VMDComponents.List.empty<VMDIdentifiableContent>(coroutineScope) { bindElements(matchingItems) },
            block = { bindHeader(header) }
        )

    init {
        bindContent(
            combine(searchFieldFlow, matchingItems) { input, matching ->
                when {
                    matching.isEmpty() -> GPContentType.EMPTY
                    input.isEmpty() -> GPContentType.DEFAULT
                    else -> GPContentType.RESULTS
                }
            }.distinctUntilChanged()
        )
    }

    /**
     * Nothing to reset but the typed text: the items are the screen's.
     */
    override fun resetStates() {}
}
