/*
 * Supplies fixed schedule table data for previews, without reading any schedule source.
 * getViewData ignores every argument and wraps pendingViewData in a single data state.
 * pendingViewData builds two sections, each a header followed by rows. Every row uses the same
 * hard-coded content and differs only in its identifier.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData.TableItem
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData.TableRowItem
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.datasources.DataState
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class WatchHubScheduleContentTableUseCasePreview : WatchHubScheduleContentTableUseCase {
    /**
     * Identifiers take the form "section-index", for example "1-5" for the fifth row of section 1.
     * Headers use index 0 and rows start at 1, so identifiers never repeat within the table.
     */
    private fun buildRowIdentifier(section: Int, index: Int) = "$section-$index"

    /**
     * Every row has the same label, time, icons and logo URL, and is flagged as loading with its
     * action enabled.
     */
    private fun createRowItem(identifier: String) = TableRowItem(
        "SPORTSCENTRE",
        "8:30 AM",
        ZenvaZoImageResources.LIVE_ICON_ACTIVE,
        ZenvaZoImageResources.SCHEDULE_LOCK_ICON,
        AccessibilityViewData(),
        identifier,
        isLoading = true,
        isActionEnabled = true,
        channelLogoUrl = "http://images.example/ImageProvider/AssetImage?seoid=plus-logo-colour-white"
    )

    private fun createHeaderItem(sectionIndex: Int) =
        TableHeaderItem("WATCH LIVE", buildRowIdentifier(sectionIndex, 0), true)

    /**
     * The getter rebuilds the list on each access, so every read returns a new view data object.
     */
    override val pendingViewData: WatchHubScheduleContentTableWithItemsViewData
        get() {
            val tableItems = mutableListOf<TableItem>()

            // Section 0 gets a header plus rows 1..3, which is 4 items. Section 1 gets a header
            // plus rows 1..5, which is 6 items. That makes 10 items in order.
            repeat(2) { sectionIndex ->
                tableItems.addAll(
                    listOf(createHeaderItem(sectionIndex)) + (1..(if (sectionIndex == 0) 3 else 5)).map {
                        createRowItem(buildRowIdentifier(sectionIndex, it))
                    }
                )
            }

            return WatchHubScheduleContentTableWithItemsViewData(tableItems)
        }

    /**
     * All parameters are ignored, and the flow emits one data state and then completes.
     */
    override fun getViewData(
        liveSchedulePage: LiveSchedulePage,
        selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>,
        selectedSportKey: Flow<String>,
        timeRange: ClosedRange<DateTimeTz>,
        searchText: Flow<String>,
        now: DateTimeTz
    ): Flow<DataState<WatchHubScheduleContentTableViewData, Throwable>> = flowOf(DataState.data(pendingViewData))
}
