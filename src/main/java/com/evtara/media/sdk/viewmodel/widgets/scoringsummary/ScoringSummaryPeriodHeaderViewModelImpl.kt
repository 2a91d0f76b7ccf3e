/*
 * Builds the header row for one period of the scoring summary list. Every label is created once in
 * the constructor from the sport configuration, the translator and the two competitor
 * abbreviations. The getters then return those same instances. The columns use case decides
 * whether the first column title is hidden, and the detailed period header setting switches the
 * team columns off.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoringSummaryPeriodHeaderViewModelImpl(
    periodId: String,
    i18N: I18N,
    private val firstTeamCompetitorAbbreviation: String,
    private val secondTeamCompetitorAbbreviation: String,
    scoringSummaryColumnsUseCase: ScoringSummaryColumnsUseCase,
    widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
) : MutableRawValueViewModel(), ScoringSummaryPeriodHeaderViewModel {
    /**
     * Hidden when the use case says the first column should not show. The text falls back to an
     * empty string when no title is configured.
     */
    override val firstColumnTitle = MutableRawValueLabelViewModel(rawText = widgetConfiguration.firstColumnTitle ?: "", rawHidden = !scoringSummaryColumnsUseCase.shouldDisplayFirstColumn(widgetConfiguration))
    private val teamLabel = MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.WIDGET_SCORING_SUMMARY_COLUMN_TEAM))
    private val firstTeamLabel = MutableRawValueLabelViewModel(rawText = firstTeamCompetitorAbbreviation)
    private val teamSeparatorLabel = MutableRawValueLabelViewModel(rawText = "-")
    private val secondTeamLabel = MutableRawValueLabelViewModel(rawText = secondTeamCompetitorAbbreviation)

    /**
     * The "header" suffix keeps this id apart from the title and empty rows that share the period
     * id.
     */
    private var headerId: String = periodId + "header"

    /**
     * The inverse of the switch that shows team names and scores in
     * ScoringSummaryPeriodTitleViewModelImpl, so only one of the two rows carries team
     * information.
     */
    override val displayTeams: Boolean = !widgetConfiguration.useDetailedPeriodHeader

    override var comparableId: String
        get() = headerId
        set(value) {
            headerId = value
        }

    override val team: LabelViewModel
        get() = teamLabel

    override val firstTeam: LabelViewModel
        get() = firstTeamLabel

    override val secondTeam: LabelViewModel
        get() = secondTeamLabel

    override val teamSeparator: LabelViewModel
        get() = teamSeparatorLabel

    /**
     * Only the two abbreviations count. A change to the column title, team heading or displayTeams
     * alone still reports the same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ScoringSummaryPeriodHeaderViewModelImpl) return false
        return other.firstTeamCompetitorAbbreviation == firstTeamCompetitorAbbreviation && other.secondTeamCompetitorAbbreviation == secondTeamCompetitorAbbreviation
    }
}
