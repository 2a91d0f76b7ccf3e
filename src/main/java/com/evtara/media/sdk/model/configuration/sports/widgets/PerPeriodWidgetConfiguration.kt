package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.Serializable

/**
 * Base of the widgets that list plays period by period (game log, scoring summary); they share the
 * per-sport settings below.
 */
@Serializable
abstract class PerPeriodWidgetConfiguration : WidgetsConfiguration<PerPeriodWidgetConfiguration.SportConfiguration>(), java.io.Serializable {

    /**
     * @property displayEmptyPeriod Whether a period without plays is still listed (with [emptyPeriodLabel]).
     * @property useDetailedPeriodHeader Whether the period header shows the detailed columns.
     * @property firstColumnField The play field shown in the first column; no first column when null.
     * @property firstColumnTitle The title of the first column.
     * @property emptyPeriodLabel The text shown for a period without plays.
     * @property shouldDisplayGoalAsImage Whether a shootout goal is shown as an image.
     */
    @Serializable
    data class SportConfiguration(
        val displayEmptyPeriod: Boolean = true,
        val useDetailedPeriodHeader: Boolean = false,
        val firstColumnField: String? = null,
        val firstColumnTitle: String? = null,
        val emptyPeriodLabel: String? = null,
        val shouldDisplayGoalAsImage: Boolean = false,
    ) : WidgetsSportConfiguration, java.io.Serializable
}
