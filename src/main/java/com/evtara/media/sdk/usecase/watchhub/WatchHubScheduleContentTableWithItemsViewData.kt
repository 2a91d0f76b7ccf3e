/*
 * Describes a schedule table as an ordered list of items, each either a header or a row, plus an
 * optional identifier of the item to scroll to automatically. The class is one kind of
 * WatchHubScheduleContentTableViewData.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class WatchHubScheduleContentTableWithItemsViewData(
    val items: List<TableItem>,
    val autoScrollItemIdentifier: String? = null,
) : WatchHubScheduleContentTableViewData {
    /**
     * Sealed, so every table item is a header or a row. Each subclass re-declares identifier and
     * isLoading and passes the same values up to this base.
     */
    @Instrumented
    sealed class TableItem(
        open val identifier: String,
        open val isLoading: Boolean,
    )

    @Instrumented
    data class TableHeaderItem(
        val title: String,
        override val identifier: String,
        override val isLoading: Boolean,
    ) : TableItem(identifier, isLoading)

    /**
     * Only the title, start time, both icons, accessibility, identifier and isLoading are
     * required. The other fields fall back to their declared null, false or true defaults.
     */
    @Instrumented
    data class TableRowItem(
        val title: String,
        val startTime: String,
        val liveIcon: VMDImageResource,
        val lockIcon: VMDImageResource,
        val accessibility: AccessibilityViewData,
        override val identifier: String,
        override val isLoading: Boolean,
        val videoViewData: VideoViewData? = null,
        val channelLogoUrl: String? = null,
        val showLiveDecoration: Boolean = false,
        val isActionEnabled: Boolean = true,
        val hideIconsIfNone: Boolean = true,
        val broadcastChannel: String? = null,
    ) : TableItem(identifier, isLoading)
}
