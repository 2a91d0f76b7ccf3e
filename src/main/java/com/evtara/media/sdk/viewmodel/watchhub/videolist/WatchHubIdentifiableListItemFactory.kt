package com.evtara.media.sdk.viewmodel.watchhub.videolist

import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the items a watch hub carousel adds after its videos.
 */
interface WatchHubIdentifiableListItemFactory {
    /** The "view all" button that ends a carousel cut at its maximum size; a tap runs [action]. */
    fun createViewAllItem(coroutineScope: CoroutineScope, action: () -> Unit): WatchHubWidgetViewModel.VMDIdentifiableButtonViewModel
}
