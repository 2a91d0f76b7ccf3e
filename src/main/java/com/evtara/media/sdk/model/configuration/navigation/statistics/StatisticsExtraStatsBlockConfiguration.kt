/*
 * Holds a titled statistics block with its titled rows, encodable through kotlinx.serialization or
 * java.io serialization.
 */
package com.evtara.media.sdk.model.configuration.navigation.statistics

import kotlinx.serialization.Serializable

@Serializable
data class StatisticsExtraStatsBlockConfiguration(
    val id: String,
    val title: String,
    val stats: List<RowConfiguration>
) : java.io.Serializable {
    /**
     * Rows also implement java.io.Serializable, so the enclosing block's list can be
     * Java-serialized.
     */
    @Serializable
    data class RowConfiguration(
        val id: String,
        val title: String
    ) : java.io.Serializable
}
