package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams

import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.Team
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData

/**
 * What the most profitable teams widget shows: the tab and wager picked among the sport's tabs and
 * categories, the table's column titles and its rows split in pages. hasChanged: the data shown is
 * not (yet) the one asked for, it is drawn as loading.
 */
data class MostProfitableTeamsWidgetViewData(
    val selectedTab: String,
    val selectedWager: String,
    val pageIndex: Int,
    val maxTeamsPerPage: Int,
    val tabs: List<Tab>,
    val categories: List<KeyedLabel>,
    val headers: List<String>,
    val teams: List<List<TeamItem>>,
    val hasChanged: Boolean,
) {
    data class Tab(
        val tabId: String,
        val tabTitle: String,
        val accessibilityData: AccessibilityViewData,
        val isSelected: Boolean,
    )

    /**
     * A team's row; teamLink is the configured team a tap opens (null: none), isPlaying highlights
     * the row.
     */
    sealed class TeamItem {
        abstract val rank: String
        abstract val logoUrl: String
        abstract val name: String
        abstract val records: String?
        abstract val teamLink: Team?
        abstract val isPlaying: Boolean

        data class MoneyLineSpreadItem(
            override val rank: String,
            override val logoUrl: String,
            override val name: String,
            override val records: String?,
            override val teamLink: Team?,
            val winPercentage: String,
            val winPercentageStyle: WinPercentageStyle,
            val unitProfitabilityValue: String,
            override val isPlaying: Boolean,
        ) : TeamItem()

        data class OverUnderItem(
            override val rank: String,
            override val logoUrl: String,
            override val name: String,
            override val records: String?,
            override val teamLink: Team?,
            val overValue: String,
            val underValue: String,
            override val isPlaying: Boolean,
        ) : TeamItem()
    }

    enum class WinPercentageStyle { POSITIVE, NEGATIVE, NEUTRAL }

    companion object {
        private const val PENDING_ROWS = 10

        /**
         * Loading: one page of placeholder rows under placeholder tabs.
         */
        val PENDING = MostProfitableTeamsWidgetViewData(
            selectedTab = "",
            selectedWager = "",
            pageIndex = 0,
            maxTeamsPerPage = PENDING_ROWS,
            tabs = List(2) { Tab("$it", "tab", AccessibilityViewData(), it == 0) },
            categories = emptyList(),
            headers = List(5) { "" },
            teams = listOf(
                List(PENDING_ROWS) {
                    TeamItem.MoneyLineSpreadItem("${it + 1}", "", "team", "0-0", null, "0%", WinPercentageStyle.NEUTRAL, "0", false)
                }
            ),
            hasChanged = true,
        )

        /**
         * Nothing can be asked for (no league or no wager picked): no tabs, no rows.
         */
        val ERROR = MostProfitableTeamsWidgetViewData(
            selectedTab = "",
            selectedWager = "",
            pageIndex = 0,
            maxTeamsPerPage = 0,
            tabs = emptyList(),
            categories = emptyList(),
            headers = emptyList(),
            teams = emptyList(),
            hasChanged = false,
        )
    }
}
