/*
 * Models a statistics filter setup decoded with kotlinx.serialization: groups hold titled lists of
 * filter items, and each item names a field, its filter and data-source kinds, and optional
 * choices. Every class also implements java.io.Serializable, so the whole tree can go through Java
 * serialization.
 */
package com.evtara.media.sdk.model.configuration.navigation.statistics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StatisticsFilterConfiguration(
    val groups: List<Group>
) : java.io.Serializable {

    @Serializable
    data class Group(
        val title: String,
        val filters: List<FilterItem>
    ) : java.io.Serializable

    /**
     * When JSON omits options or selectAllTitle, they decode to an empty list and null.
     */
    @Serializable
    data class FilterItem(
        val filterType: FilterType,
        val dataSourceType: DataSourceType,
        val field: String,
        val options: List<FilterOption> = emptyList(),
        val selectAllTitle: String? = null
    ) : java.io.Serializable

    @Serializable
    data class FilterOption(
        val title: String,
        val value: String
    ) : java.io.Serializable

    /**
     * Only the lowercase JSON strings "client" and "api" decode; any other value fails.
     */
    @Serializable
    enum class FilterType {
        @SerialName("client")
        CLIENT,

        @SerialName("api")
        API
    }

    /**
     * Decodes from "team" or "options" only.
     */
    @Serializable
    enum class DataSourceType {
        @SerialName("team")
        TEAM,

        @SerialName("options")
        OPTIONS
    }
}
