/*
 * Describes how a statistics table is built, decoded from JSON with kotlinx.serialization and also
 * Java-serializable so instances can be passed whole. Nearly every property has a default, so
 * missing keys fall back to those values; only Column.id and both ColumnsByPosition lists must be
 * present. The table-level settings cover sorting, row sizing, filters and footer stats. Each
 * Column carries its own display, sort and accessibility settings, resolves its sort order when
 * constructed, and maps its type string to a table item type.
 */
package com.evtara.media.sdk.model.configuration.navigation.statistics

import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemType
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Defaults apply per key, so a JSON object holding only a title still decodes, with sorting and
 * zebra rows on and no columns, since columns defaults to null rather than an empty list.
 */
@Serializable
@Instrumented
data class StatisticsTableConfiguration(
    val title: String = "",
    val url: String? = null,

    val columns: List<Column>? = null,
    val columnsTemplate: String = "",
    val defaultSort: String? = null,
    val defaultOrder: String? = null,
    val stickyRow: Boolean = false,
    val sortable: Boolean = true,
    val stickyRowHeight: Int = 26,
    val defaultRowHeight: Int = 32,
    val defaultColumnWidth: Int = 48,
    val zebraRows: Boolean = true,
    val filters: StatisticsFilterConfiguration? = null,
    val serializationMethod: StatisticsTableSerializationMethod = StatisticsTableSerializationMethod(),
    val id: String? = null,

    val showTotal: Boolean = false,
    val footerExtraStats: List<StatisticsExtraStatsBlockConfiguration> = emptyList(),
    val columnsByPosition: Map<String, List<ColumnsByPosition>> = emptyMap(),
    val columnsBySport: Map<String, List<String>> = emptyMap(),
    val maxNumberOfRow: Int? = null,
    val fillWidthColumnIndex: Int? = null,
    val callToActionButtonTitle: String? = null,
    val pageDeeplink: String? = null,
) : java.io.Serializable {

    /**
     * A column object without an id fails to decode, because id is the only Column property
     * without a default.
     */
    @Serializable
    @Instrumented
    data class Column(
        val id: String,
        val shortName: String = "",
        val fullName: String = "",
        val type: String = "",
        val alignment: String = "Center",
        val sticky: Boolean = false,
        val sortable: Boolean = true,
        val width: Int? = null,
        @SerialName("order") private val orderRaw: String = StatsSortOrder.DESCENDING.customKey,
        val deeplink: String? = null,
        val dataType: ColumnDataType? = null,
        val sortingIds: List<String> = emptyList(),
        val displayType: ColumnDisplayType? = null,
        val template: String? = null,
        val placeholderText: String = "-",
        val imageWidth: Int? = null,
        val imageHeight: Int? = null,
        val numberOfLines: Int = 1,
        val autoSequence: Boolean = false,
        val readTitleFirstForAccessibility: Boolean = false,
        val negativeIsBetter: Boolean = false,
        val colorPositive: Boolean = false,
        val columnType: String = "",
        val iconUrl: String = ""
    ) : java.io.Serializable {
        // Resolved once from the raw order key, falling back to descending.
        @Transient
        val order: StatsSortOrder = StatsSortOrder.values().firstOrNull { it.customKey.equals(orderRaw, true) }
            ?: StatsSortOrder.DESCENDING

        /**
         * With fullName "Goals" and value "3", this returns "Goals: 3" when the title is read
         * first and "3 Goals" otherwise.
         */
        fun accessibilityTitle(value: String): String {
            return if (readTitleFirstForAccessibility) {
                "$fullName: $value"
            } else {
                "$value $fullName"
            }
        }

        /**
         * Compares type with each constant name ignoring case, so the default empty type or any
         * unmatched string yields DEFAULT.
         */
        fun toItemType(): StatsTableItemType {
            return StatsTableItemType.values().firstOrNull { it.name.equals(type, true) }
                ?: StatsTableItemType.DEFAULT
        }

        companion object {
            const val TYPE_TEXT: String = "Text"
            const val TYPE_ICON: String = "Icon"
        }
    }

    @Serializable
    @Instrumented
    enum class ColumnDataType { @SerialName("Player") PLAYER }

    @Serializable
    @Instrumented
    enum class ColumnDisplayType {
        @SerialName("Headshot") HEADSHOT,
        @SerialName("AbbreviatedNameWithPosition") ABBREVIATED_NAME_WITH_POSITION,
        @SerialName("AbbreviatedNameWithPositionAndSubstitute") ABBREVIATED_NAME_WITH_POSITION_AND_SUBSTITUTE,
        @SerialName("Differential") DIFFERENTIAL,
        @SerialName("AbbreviatedName") ABBREVIATED_NAME,
        /**
         * These two names start lowercase, unlike the rest, and serial names must match the JSON
         * exactly, so "PositionMovement" would not match.
         */
        @SerialName("positionMovement") POSITION_MOVEMENT,
        @SerialName("positionMovementIcon") POSITION_MOVEMENT_ICON,
        @SerialName("PositionWithPoints") POSITION_WITH_POINTS,
        @SerialName("NumberWithAbbreviatedName") NUMBER_WITH_ABBREVIATED_NAME,
        @SerialName("DisplayName") DISPLAY_NAME,
        @SerialName("CountryFlag") COUNTRY_FLAG
    }

    /**
     * Both lists lack defaults, so each entry in columnsByPosition must supply positions and
     * columnIds.
     */
    @Serializable
    @Instrumented
    data class ColumnsByPosition(
        val positions: List<String>,
        val columnIds: List<String>
    ) : java.io.Serializable
}
