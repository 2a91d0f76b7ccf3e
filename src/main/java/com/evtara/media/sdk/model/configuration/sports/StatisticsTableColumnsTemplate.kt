package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import kotlinx.serialization.Serializable

/**
 * Data class representing a statistics table columns template.
 *
 * This class contains a template of columns for statistics tables.
 */
@Serializable
data class StatisticsTableColumnsTemplate(
    val id: String,
    val columns: List<StatisticsTableConfiguration.Column>,
) : java.io.Serializable
