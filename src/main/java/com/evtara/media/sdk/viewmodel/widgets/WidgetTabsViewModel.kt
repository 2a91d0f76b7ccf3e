package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.components.TabListViewModel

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
}
