/*
 * Builds the list rows for a player activity report widget, plus an optional call-to-action row
 * placed after them. createDataItems looks up the league in the current configuration and reads
 * that sport's widget configuration. It then trims and date-sorts the activity list and hands the
 * item factory a copy of the response holding the reordered list. createExtraEndItems reads only
 * the widget's call-to-action flag and targets.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.widgets.PlayerActivityReportWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerActivityReportItemViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single
import java.util.Locale

@Single
@Instrumented
class PlayerActivityReportWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val factory: PlayerActivityReportItemViewModelFactory,
    private val dateParserFactory: DateParserFactory,
    private val i18N: I18N
) : PlayerActivityReportWidgetUseCase() {
    /**
     * Returns an empty list when no configuration is loaded or the league id is not in it. A null
     * response still reaches the factory as null, and a response without activities reaches it
     * with an empty list.
     */
    override fun createDataItems(data: PlayerActivityReportResponse?, leagueDatacrunchId: String, widget: StatsTableWidget, listener: WidgetsListener, eventId: String, logoType: LogoType): List<ListItemViewModel> {
        return findLeagueByDatacrunchId(leagueDatacrunchId)?.let {
            val playerActivityReportWidgetConfiguration = configurationUseCase.getPlayerActivityReportWidgetConfiguration(it.sportType)
            // Trimming happens before sorting, so the kept items are the first ones in response
            // order. With numberOfItems 3 and five activities, activities 1-3 are kept and then
            // sorted. Zero or a negative count keeps all of them.
            val sortedPlayerActivityReport = data?.playerActivityReport?.let { playerActivityReport ->
                val limitedPlayerActivityReport = if (playerActivityReportWidgetConfiguration.numberOfItems > 0) {
                    playerActivityReport.take(playerActivityReportWidgetConfiguration.numberOfItems)
                } else {
                    playerActivityReport
                }
                // Dates that fail to parse are null, and the standard sortedBy ordering treats
                // null as smallest. They therefore come first when ascending and last when
                // descending, and entries with equal dates keep their relative order.
                if (playerActivityReportWidgetConfiguration.order == StatsSortOrder.ASCENDING) {
                    limitedPlayerActivityReport.sortedBy { playerHighlight -> parseActivityDate(playerHighlight) }
                } else {
                    limitedPlayerActivityReport.sortedByDescending { playerHighlight -> parseActivityDate(playerHighlight) }
                }
            } ?: emptyList()
            factory.createTableListItems(data?.copy(playerActivityReport = sortedPlayerActivityReport), playerActivityReportWidgetConfiguration, widget, listener)
        } ?: emptyList()
    }

    private fun findLeagueByDatacrunchId(leagueDatacrunchId: String): TeamEntity.League? {
        return configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)
    }

    /**
     * A null result from this parser feeds the null ordering used by the sort above.
     */
    private fun parseActivityDate(playerActivity: PlayerActivityReportResponse.PlayerActivity): DateTimeTz? {
        return dateParserFactory.createDateParser("yyyy-MM-dd").tryParseDateOrNull(playerActivity.date)
    }

    /**
     * Adds a row only when the flag is on and the page or the deeplink is non-empty, and both
     * targets go to the factory. The label is uppercased with the root locale so it does not vary
     * with the device language.
     */
    override fun createExtraEndItems(widget: StatsTableWidget, listener: WidgetsListener): List<ListItemViewModel> {
        return if (widget.callToActionEnabled) {
            if (!widget.callToActionPage.isNullOrEmpty()) {
                listOf(
                    factory.createCallToAction(
                        i18N.get(KWordTranslation.SEE_FULL_BIO).uppercase(Locale.ROOT),
                        widget.callToActionPage,
                        widget.callToActionDeeplink,
                        listener
                    )
                )
            } else if (!widget.callToActionDeeplink.isNullOrEmpty()) {
                listOf(
                    factory.createCallToAction(
                        i18N.get(KWordTranslation.SEE_FULL_BIO).uppercase(Locale.ROOT),
                        widget.callToActionPage,
                        widget.callToActionDeeplink,
                        listener
                    )
                )
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }
}
