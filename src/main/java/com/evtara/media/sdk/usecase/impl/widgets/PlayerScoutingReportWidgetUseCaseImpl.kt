/*
 * Turns a player activity report into list rows for the scouting widget. Assets, flaws and career
 * potential each get a localized title. Entries that are null or empty are dropped, and each
 * remaining entry becomes a two-text row indexed by its position.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.viewmodel.widgets.PlayerScoutingReportWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class PlayerScoutingReportWidgetUseCaseImpl(
    private val i18n: I18N

) : PlayerScoutingReportWidgetUseCase() {

    /**
     * Only data is read here. A null response or a null scouting report gives an empty list.
     */
    override fun createDataItems(
        data: PlayerActivityReportResponse?,
        leagueDatacrunchId: String,
        widget: StatsTableWidget,
        listener: WidgetsListener,
        eventId: String,
        logoType: LogoType
    ): List<ListItemViewModel> {
        val playerScoutingReport = data?.playerScoutingReport ?: return emptyList()
        // Keys are the translated titles, so two identical translations would collapse into a
        // single map entry. The map keeps insertion order: assets, flaws, potential.
        val reports = mapOf(
            i18n.get(KWordTranslation.WIDGET_SCOUTING_ASSETS) to playerScoutingReport.assets,
            i18n.get(KWordTranslation.WIDGET_SCOUTING_FLAWS) to playerScoutingReport.flaws,
            i18n.get(KWordTranslation.WIDGET_SCOUTING_POTENTIAL) to playerScoutingReport.careerPotential,
        ).filterValuesNotNull().filterValues { it.isNotEmpty() }.toList()
        // Indexes follow the filtered order. For example, if flaws is empty, potential gets index
        // 1.
        return reports.mapIndexed { index, item ->
            DoubleTextListItemViewModelImpl(text1 = item.first, text2 = item.second, index = index)
        }
    }
}
