/*
 * Holds the strings and rows the field performance widget renders, with nullable texts for parts
 * the data may not supply. The companion's PENDING value fills every field with fixed sample
 * content and sets isLoading, for display while data loads.
 */
package com.evtara.media.sdk.usecase.widgets.fieldperformance

import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.HoleStatsItemContent

data class FieldPerformanceWidgetViewData(
    val venue: String?,
    val par: String?,
    val yards: String?,
    val pickerItems: List<Pair<String, String>>,
    val holeStats: List<HoleStatsItemContent>,
    val performance: String,
    val tabs: List<Pair<String, String>>,// id, text
    val pars: List<HoleStatsItemContent>,
    val footer: String?,
    val emptyText: String?,
    val isLoading: Boolean,
) {
    companion object {
        val PENDING = FieldPerformanceWidgetViewData(
            isLoading = true,
            venue = "venue",
            par = "Par: 71",
            yards = "yards: 4871",
            pickerItems = listOf("1" to "Hole #1"),
            holeStats = (0..3).map {
                HoleStatsItemContent(title = "title: $it", value = "$it")
            },
            performance = "field performance",
            tabs = (0..4).map { "$it" to "R$it" },
            pars = (0..4).map {
                HoleStatsItemContent(
                    title = "title: $it",
                    value = "$it ($it%)",
                    percentage = when {
                        // Sample bar fractions rise and then fall across the five rows: indexes 0
                        // to 4 give 1, 2, 4, 2, 1, and dividing by 10 gives 0.1, 0.2, 0.4, 0.2,
                        // 0.1.
                        it < 2 -> it + 1
                        it > 2 -> 5 - it
                        else -> 4
                    } / 10f
                )
            },
            footer = "footer value",
            emptyText = null
        )
    }
}
