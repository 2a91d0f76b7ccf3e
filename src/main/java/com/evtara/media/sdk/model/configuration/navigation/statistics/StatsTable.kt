/*
 * Describes a statistics table: its title, source url, columns, default sort and default sizes.
 * Both classes can be written by Java serialization and by kotlinx.serialization.
 */
package com.evtara.media.sdk.model.configuration.navigation.statistics

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * When kotlinx.serialization decodes input that lacks a defaulted property, it uses that default,
 * so a missing defaultRowHeight becomes 32.
 */
@KSerializable
data class StatsTable(
    val title: String,
    val url: String,
    val columns: List<Column>,
    val defaultSort: String? = null,
    val defaultOrder: String? = null,
    val stickyRow: Boolean = false,
    val stickyRowHeight: Int = 26,
    val defaultRowHeight: Int = 32,
    val defaultColumnWidth: Int = 48
) : Serializable {

    /**
     * Column must also support both serializers, because StatsTable holds a list of them.
     */
    @KSerializable
    data class Column(
        val id: String,
        val shortName: String,
        val fullName: String,
        val type: String,
        val alignment: String = "Center",
        val sticky: Boolean = false,
        val width: Int? = null,
        val order: String? = null
    ) : Serializable
}
