/*
 * Builds each tab navigation view model by putting the given page list in a new state flow and
 * pairing it with a new scope on the main dispatcher. The selection callback and start index pass
 * through unchanged.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.viewmodel.common.impl.TabNavigationViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class TabNavigationViewModelFactoryImpl : TabNavigationViewModelFactory {
    override fun create(
        pages: List<Page>,
        selectedPageIndex: Int,
        onTabSelected: (Int, String) -> Unit,
    ): TabNavigationViewModel {
        // Each call makes its own flow, so instances from separate calls never share one page
        // flow.
        val pagesStateFlow = MutableStateFlow(pages)
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        return TabNavigationViewModelImpl(
            pages = pagesStateFlow,
            coroutineScope = coroutineScope,
            onTabSelected = onTabSelected,
            initialPageIndex = selectedPageIndex,
        )
    }
}
