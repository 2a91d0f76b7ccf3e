/*
 * Drives a tab bar from a flow of pages by combining the page list, the selected index and a
 * show/hide flag into one TabNavigationContent state, started eagerly in the given scope. Tapping
 * a tab stores its index as the selection and passes the index and page title to onTabSelected.
 * updateSelectedPage changes the selection without that callback. A change to any of the three
 * inputs rebuilds every tab button, so selected icons follow the selection.
 */
package com.evtara.media.sdk.viewmodel.common.impl

import com.evtara.media.sdk.helper.configimage.createConfigImageContent
import com.evtara.media.sdk.helper.configimage.createConfigImageViewData
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextConfigImageContent
import com.evtara.media.sdk.viewmodel.floatingbar.IdentifiableTab
import com.evtara.media.sdk.viewmodel.floatingbar.TabNavigationContent
import com.dralanor.pilot.components.PilotButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class TabNavigationViewModelImpl(
    pages: Flow<List<Page>>,
    coroutineScope: CoroutineScope,
    private val onTabSelected: (Int, String) -> Unit,
    initialPageIndex: Int? = 0,
) : TabNavigationViewModel {
    /**
     * Starts hidden and changes only through show() and hide(); isVisible exposes it as is,
     * without the page-count check.
     */
    private val visibilityState = MutableStateFlow(false)
    /**
     * May be null, in which case no tab is selected and selectedTabId is null.
     */
    private val selectedIndex = MutableStateFlow(initialPageIndex)
    private val isVisibleFlow: StateFlow<Boolean> = visibilityState

    override val tabNavigationContent: StateFlow<TabNavigationContent> =
        combine(pages, selectedIndex, visibilityState) { pagesList, index, isVisible ->
            // Ensure index is always within valid range when pages list changes
            val validIndex = index?.coerceIn(0, maxOf(0, pagesList.size - 1))

            // With three pages and index 5 the selection becomes 2. With no pages it becomes 0
            // although no tab exists. The bar shows only after show() and with at least two pages.
            TabNavigationContent(
                isVisible = isVisible && pagesList.size >= MIN_TABS_FOR_VISIBILITY,
                tabs = createTabs(pagesList, validIndex),
                selectedTabId = validIndex?.toString()
            )
        }.stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = TabNavigationContent(
                isVisible = false,
                tabs = emptyList(),
                selectedTabId = selectedIndex.value?.toString()
            )
        )

    override val isVisible: StateFlow<Boolean>
        get() = isVisibleFlow

    private fun createIconContent(configImage: ConfigImage?, isSelected: Boolean): ConfigImageContent? {
        return configImage?.let { createConfigImageViewData(it, isSelected) }?.createConfigImageContent()
    }

    private fun createTabs(
        pagesList: List<Page>,
        currentSelectedIndex: Int?
    ) =
        pagesList.mapIndexed { index, page ->
            val isSelected = currentSelectedIndex == index
            // The identifier is the tab's list position as text, matching selectedTabId. Icon-type
            // tabs get empty text.
            IdentifiableTab(
                identifier = index.toString(),
                button = PilotButton(
                    content = MutableStateFlow(
                        TextConfigImageContent(
                            text = if (page.tabType == Page.TabType.ICON) "" else page.title.uppercase(),
                            image = createIconContent(page.icon, isSelected),
                            isSelected = isSelected
                        )
                    ),
                    action = { onTabClick(index, page) }
                )
            )
        }

    private fun onTabClick(index: Int, page: Page) {
        selectedIndex.value = index
        onTabSelected(index, page.title)
    }

    override fun hide() {
        visibilityState.value = false
    }

    override fun show() {
        visibilityState.value = true
    }

    override fun updateSelectedPage(index: Int) {
        selectedIndex.value = index
    }

    private companion object {
        const val MIN_TABS_FOR_VISIBILITY = 2
    }
}
