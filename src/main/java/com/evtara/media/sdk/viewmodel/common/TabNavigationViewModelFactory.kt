/*
 * Declares how to build a tab navigation view model from pages, a starting index and a callback
 * for tab selection.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TabNavigationViewModelFactory {
    fun create(
        pages: List<Page>,
        selectedPageIndex: Int,
        onTabSelected: (Int, String) -> Unit,
    ): TabNavigationViewModel
}
