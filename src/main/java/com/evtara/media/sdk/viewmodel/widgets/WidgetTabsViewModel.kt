package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import kotlinx.coroutines.flow.StateFlow

interface WidgetTabsViewModel : TabListViewModel {
    /**
     * Data class, so tabs with equal key, title and imageUrl compare equal.
     */
    data class Tab(
        val key: String,
        val title: String,
        val imageUrl: String? = null
    )

    val rawHidden: Boolean

    /** A tab as the Compose tab rows show it: whether it is selected, and what a tap on it does. */
    class TabState(val tab: Tab, val isSelected: Boolean, val onClick: (TabState) -> Unit)

    /** The tabs as a state, for the Compose tab rows that collect it (the shots chart's team selector). */
    val tabsFlow: StateFlow<List<TabState>>
}
