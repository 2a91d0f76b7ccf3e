/*
 * Builds the field performance widget's content from a golf course response, with every label
 * taken from i18N lookups. The caller passes the data state plus the selected tab and picker ids.
 * buildViewData picks one hole by its number and one stats entry by tab key, then turns them into
 * picker entries, hole facts, round tabs, five score-type rows and a footer. While the state is
 * pending it returns a fixed placeholder instead, and isContentValid keeps the widget visible in
 * that case too. The class holds only its injected i18N and brand, so its methods can be called in
 * any order.
 */
package com.evtara.media.sdk.usecase.widgets.fieldperformance

import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_AVERAGE_SCORE
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_HOLE
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_NO_DATA
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_PAR
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_RANK
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_ROUND
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_STATS_BIRDIE
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_STATS_BOGEY
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_STATS_EAGLE
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_STATS_TWO_BOGEY
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_TOTAL
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_TOTAL_ROUND
import com.evtara.media.localization.KWordTranslation.Companion.FIELD_PERFORMANCE_WIDGET_YARDS
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.format
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.nextgensports.response.NextGenGolfCourseResponse
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.HoleStatsItemContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Single

/**
 * Registered through Koin's Single annotation, so the container hands out one shared instance.
 */
@Single
class FieldPerformanceWidgetUseCaseImpl(
    private val i18N: I18N,
    private val brand: Brand,
) : FieldPerformanceWidgetUseCase {

    companion object {
        /**
         * Picker id used when none is selected; it is compared with the string form of each hole
         * number, so it selects hole 1.
         */
        const val DEFAULT_HOLE = "1"
        /**
         * Tab used when none is selected; it is turned into the string key "1" before the lookup
         * in a hole's stats map.
         */
        const val DEFAULT_TAB = 1
    }

    /**
     * Returns true when the response carries at least one hole, or while the state is still
     * pending so the placeholder can show; a null value or a null or empty hole list in any other
     * state gives false.
     */
    override fun isContentValid(data: DataState<NextGenGolfCourseResponse, Throwable>): Boolean = when {
        data.value()?.holes.isNullOrEmpty().not() -> true
        data.isPending() -> true
        else -> false
    }

    /**
     * Returns null when there is no response. Otherwise it copies the given header, or a default
     * one when that is null, passing the club name as the first copy argument and keeping the
     * other fields.
     */
    override fun buildHeader(
        data: NextGenGolfCourseResponse?,
        header: Widget.Header?
    ) = data?.let {
        (header ?: Widget.Header()).copy(
            it.clubName
        )
    }

    override fun buildViewData(
        dataState: DataState<NextGenGolfCourseResponse, Throwable>,
        selectedTab: String?,
        selectedPickerId: String?,
    ): FieldPerformanceWidgetViewData {
        // A pending state short-circuits to the fixed placeholder, so none of the lookups below
        // run on missing data.
        if (dataState.isPending()) {
            return FieldPerformanceWidgetViewData.PENDING
        }

        val data = dataState.value()
        val holes = data?.holes ?: emptyList()
        // A null picker id falls back to hole 1. When no hole matches, currentHole is null and the
        // hole facts, tabs and stats all come out empty.
        val currentHole = holes.find { it.hole.toString() == (selectedPickerId ?: DEFAULT_HOLE) }
        // Stats are keyed by tab id as a string, e.g. a null selectedTab looks up key "1". A
        // missing key leaves stats null, which fills emptyText and drops the score rows and
        // footer.
        val holeStats = currentHole?.holeStats?.get(selectedTab ?: DEFAULT_TAB.toString())
        val stats = holeStats
        return FieldPerformanceWidgetViewData(
            venue = data?.venue,
            par = data?.let { "${i18N.get(FIELD_PERFORMANCE_WIDGET_PAR)}: ${data.par}" },
            yards = data?.let { "${i18N.get(FIELD_PERFORMANCE_WIDGET_YARDS)}: ${data.yards}" },
            pickerItems = holes.sortedBy { it.hole }
                .map { it.hole.toString() to "${i18N.get(FIELD_PERFORMANCE_WIDGET_HOLE)} #${it.hole}" },
            holeStats = currentHole?.buildHoleItems().orEmpty(),
            performance = i18N.get(FIELD_PERFORMANCE_WIDGET_TITLE).uppercase(),
            tabs = currentHole?.holeStats?.filterValues { it.totalStrokes != 0 }
                ?.map {
                    // Only rounds with a non-zero stroke total get a tab. Keys that parse to 4 or
                    // less are labelled with the round word followed directly by the key, e.g. "3"
                    // gives the round word plus 3, uppercased. Larger numbers get the total label,
                    // and keys that do not parse count as 1, so they become round tabs.
                    it.key to (if ((it.key.toIntOrNull() ?: 1) <= 4)
                        "${i18N.get(FIELD_PERFORMANCE_WIDGET_ROUND)}${it.key}".uppercase()
                    else i18N.get(FIELD_PERFORMANCE_WIDGET_TOTAL).uppercase())
                } ?: emptyList(),
            pars = stats?.buildStatsItems().orEmpty(),
            footer = stats
                ?.let { "${i18N.get(FIELD_PERFORMANCE_WIDGET_TOTAL_ROUND)}: ${stats.totalRounds}" },
            emptyText = if (stats == null) {
                i18N.get(FIELD_PERFORMANCE_WIDGET_NO_DATA)
            } else null,
            isLoading = false
        )
    }

    /**
     * Builds five rows in fixed order: eagle, birdie, par, bogey, double bogey. Each integer
     * percentage is divided by 100 for the bar fraction, e.g. 3 eagles at 25 gives the text "3
     * (25%)" and 0.25.
     */
    private fun NextGenGolfCourseResponse.Hole.Stats.buildStatsItems() =
        listOf(
            HoleStatsItemContent(
                title = i18N.get(FIELD_PERFORMANCE_WIDGET_STATS_EAGLE),
                getValueString(eagles, eaglesPct),
                eaglesPct / 100f
            ),
            HoleStatsItemContent(
                title = i18N.get(FIELD_PERFORMANCE_WIDGET_STATS_BIRDIE),
                getValueString(birdies, birdiesPct),
                birdiesPct / 100F
            ),
            HoleStatsItemContent(
                title = i18N.get(FIELD_PERFORMANCE_WIDGET_PAR),
                getValueString(pars, parsPct),
                parsPct / 100F
            ),
            HoleStatsItemContent(
                title = i18N.get(FIELD_PERFORMANCE_WIDGET_STATS_BOGEY),
                getValueString(bogeys, bogeysPct),
                bogeysPct / 100F
            ),
            HoleStatsItemContent(
                title = i18N.get(FIELD_PERFORMANCE_WIDGET_STATS_TWO_BOGEY),
                getValueString(doubleBogeys, doubleBogeysPct),
                doubleBogeysPct / 100F
            )
        )

    /**
     * Par and yards rows are always present. Rank and average score rows are added only when those
     * values are non-null, so the list holds two to four items.
     */
    private fun NextGenGolfCourseResponse.Hole.buildHoleItems() =
        listOfNotNull(
            HoleStatsItemContent(
                title = i18N.get(FIELD_PERFORMANCE_WIDGET_PAR),
                value = "$par",
            ),
            HoleStatsItemContent(
                title = i18N.get(FIELD_PERFORMANCE_WIDGET_YARDS),
                value = "$yards",
            ),
            rank?.let {
                // Rank is converted to Int and rendered through toLocalizedOrdinalString with the
                // brand.
                HoleStatsItemContent(
                    title = i18N.get(FIELD_PERFORMANCE_WIDGET_RANK),
                    value = it.toInt().toLocalizedOrdinalString(brand),
                )
            },
            averageScore?.let {
                // Average score is converted to Float and rendered with format(1).
                HoleStatsItemContent(
                    title = i18N.get(FIELD_PERFORMANCE_WIDGET_AVERAGE_SCORE),
                    value = it.toFloat().format(1),
                )
            }
        )

    private fun getValueString(value: Int, percent: Int) = "$value ($percent%)"
}
