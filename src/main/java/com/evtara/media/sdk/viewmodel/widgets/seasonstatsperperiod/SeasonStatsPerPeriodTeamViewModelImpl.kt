/*
 * Builds one team row for the season stats per period widget from a competitor, which may be null,
 * and that team's stats data. The raw value string is kept as a label and also parsed into a
 * number and a number kind. The color, icon and id come from the competitor, and the team image
 * URL comes from the game status use case.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod

import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodTeamData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class SeasonStatsPerPeriodTeamViewModelImpl(
    competitor: Competitor?,
    teamData: SeasonStatsPerPeriodTeamData,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    action: ViewModelAction,
    hidden: Boolean,
    logoType: LogoType
) : MutableRawValueViewModel(action, hidden), SeasonStatsPerPeriodTeamViewModel {
    /**
     * The position label is hidden when the position string is empty.
     */
    override val position = MutableRawValueLabelViewModel(teamData.position, rawHidden = teamData.position.isEmpty())
    override val ratio = teamData.ratio
    /**
     * Null when the value is null or is not a valid float string.
     */
    override val parsedValue = teamData.value?.toFloatOrNull()
    /**
     * INTEGER is tested first because every integer string also parses as a float: "12" gives
     * INTEGER, "12.5" gives FLOAT, and "abc" or null gives UNHANDLED.
     */
    override val parsedValueType = when {
        teamData.value?.toIntOrNull() != null -> SeasonStatsPerPeriodTeamViewModel.ParsedValueType.INTEGER
        teamData.value?.toFloatOrNull() != null -> SeasonStatsPerPeriodTeamViewModel.ParsedValueType.FLOAT
        else -> SeasonStatsPerPeriodTeamViewModel.ParsedValueType.UNHANDLED
    }
    override val value = MutableRawValueLabelViewModel(teamData.value)
    /**
     * Falls back to Color.none when there is no competitor or it has no primary color.
     */
    override val color = competitor?.primaryColor?.toColor() ?: Color.none
    /**
     * TEAM_PLACEHOLDER is passed as the placeholder image for the team logo.
     */
    override val icon = MutableRawValueImageViewModel(
        genericTeamGameStatusUseCase.getTeamImageUrl(competitor, logoType = logoType),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
    /**
     * Null when there is no competitor.
     */
    override val id = competitor?.competitorId?.toString()
}
