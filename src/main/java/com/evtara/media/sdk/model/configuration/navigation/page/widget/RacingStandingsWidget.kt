/*
 * Models a racing standings widget read from serialized configuration: a data URL, tabs, an
 * optional row limit and default sort settings. Each tab maps its raw type string to an enum when
 * constructed. The type and hasTabs values are transient, so they are never read from or written
 * to the serialized form.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(RacingStandingsWidget.TYPE_NAME)
data class RacingStandingsWidget(
    val url: String,
    val tabs: List<Tab> = emptyList(),
    val maxNumberOfRows: Int? = null,
    val defaultSortOrder: String? = null,
    val defaultSort: String? = null,
) : StatsTableWidget() {

    /**
     * Always true, even when tabs is empty.
     */
    @Transient
    override val hasTabs: Boolean = true

    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Tab(
        @SerialName("type")
        val rawType: String,
        val title: String,
        val columns: List<StatisticsTableConfiguration.Column>,
    ): java.io.Serializable {
        // Resolved case-insensitively from the raw key, falling back to UNKNOWN.
        @Transient
        val type: RacingStandingsWidgetType =
            RacingStandingsWidgetType.entries.find { it.customKey.equals(rawType, ignoreCase = true) }
                ?: RacingStandingsWidgetType.UNKNOWN
    }

    /**
     * The tab's rawType is compared against these customKey values when a tab is built.
     */
    enum class RacingStandingsWidgetType(override val customKey: String) : EnumWithCustomKey<String> {
        DRIVER("driver"),
        CONSTRUCTOR("constructor"),
        UNKNOWN("unknown"),
    }

    companion object {
        /**
         * Used both as the serial name for polymorphic decoding and as the reported type.
         */
        const val TYPE_NAME = "RacingStandings"
    }
}
