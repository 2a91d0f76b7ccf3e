/*
 * Holds a serializable score-by-period widget setup that maps sport keys to tab lists, where each
 * tab has a key, an optional title and a column width.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("ScoreByPeriod")
data class ScoreByPeriodConfiguration(
    override val sports: Map<String, SportConfiguration>,
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap()
) : WidgetsConfiguration<ScoreByPeriodConfiguration.SportConfiguration>(), java.io.Serializable {

    internal companion object {

        const val TYPE_NAME: String = "ScoreByPeriod"
    }

    @Serializable
    data class SportConfiguration(val tabs: List<Tab>) : WidgetsSportConfiguration, java.io.Serializable {

        @Serializable
        data class Tab(
            val key: String,
            val title: String? = "",
            val columnWidth: Int = STATISTICS_COLUMN_WIDTH
        ) : java.io.Serializable {

            internal companion object {
                const val STATISTICS_COLUMN_WIDTH = 45
            }
        }

        /**
         * Returns the width of the first tab whose key equals tabName; a null or unmatched name
         * falls back to 45.
         */
        fun getColumnWidthForTab(tabName: String?) =
            tabs.find { it.key == tabName }?.columnWidth ?: Tab.STATISTICS_COLUMN_WIDTH
    }

    /**
     * Kept out of the serialized form, so decoding always sets it to TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME
}
