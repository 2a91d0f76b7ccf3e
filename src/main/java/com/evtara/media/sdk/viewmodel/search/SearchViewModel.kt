/*
 * Declares what a search screen's view model exposes: a fixed app bar, text field and empty-state
 * item, state flows for category buttons and loading placeholders, and paged results. Error
 * content is built per failure, and navigation goes through SearchViewModelNavigationDelegate.
 */
package com.evtara.media.sdk.viewmodel.search

import androidx.paging.PagingData
import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.SearchTextField
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedTextContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.components.PilotButton
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
abstract class SearchViewModel : SportsViewModel<SearchViewModelNavigationDelegate>() {
    abstract val topAppBarContent: TopAppBarContent
    abstract val searchTextField: SearchTextField
    abstract val categoryButtons: StateFlow<List<PilotButton<SelectedTextContent>>>
    abstract val loadingContent: StateFlow<List<SearchItemContent>>
    abstract val emptyContent: SearchItemContent.NoResults
    /**
     * Error content is created on each call rather than held as a field, so every failure gets its
     * own retry callback; the throwable may be null.
     */
    abstract fun getErrorContent(throwable: Throwable?, onRetry: () -> Unit): ErrorContent
    abstract val content: Flow<PagingData<SearchItemContent>>

    @Instrumented
    companion object {
        // Packs both values, in this order, into a Koin ParametersHolder; the parent analytics
        // context may be null.
        fun parameters(
            navigationData: SearchNavigationData,
            parentAnalyticsContext: BmAnalyticsContext?,
        ): ParametersHolder = parametersOf(navigationData, parentAnalyticsContext)
    }
}
