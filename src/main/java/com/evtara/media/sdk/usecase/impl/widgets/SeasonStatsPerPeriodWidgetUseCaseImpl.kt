package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsPerPeriodResponse
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodTeamData
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodWidgetUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class SeasonStatsPerPeriodWidgetUseCaseImpl(private val brand: Brand) : SeasonStatsPerPeriodWidgetUseCase {
  /**
   * NO_DIVISION_DELTA shifts both values when either is 0, so a zero stat still gives a finite
   * ratio.
   */
  companion object {
    private const val NO_DIVISION_DELTA = 1f
    private const val NO_RANKING = "-"
    private const val DEFAULT_LEADING_TEAM_RANKING = "1"
  }

  /**
   * Computes the stat ratio for the main team.
   *
   * @param teamStat The team statistic object to process.
   * @param teamStatValue The main team stat.
   * @param referenceTeamStatValue The reference team stat to be used for comparison.
   * @return The stat ratio.
   *              If team stat is ascending, it divides the reference team stat by the main team stat.
   *              If team stat is descending, it divides the main team stat by the reference team stat.
   *              Otherwise, the ratio is 0.
   */
  @Suppress("ReturnCount")
  private fun computeStatRatio(
    teamStat: SeasonStatsPerPeriodResponse.Team.StatCategory.Stat?,
    teamStatValue: Float,
    referenceTeamStatValue: Float,
  ): Float {
    // A missing stat always gives a ratio of 0, whatever the reference value.
    return if (teamStat == null) {
      0f
    } else if (teamStat.orderByAscending) {
      ascendingRatio(teamStatValue, referenceTeamStatValue)
    } else {
      descendingRatio(teamStatValue, referenceTeamStatValue)
    }
  }

  // When either stat is 0, a delta is added to both values to avoid dividing by zero
  private fun ascendingRatio(teamStatValue: Float, referenceTeamStatValue: Float): Float {
    // For example, team 4 and reference 2 gives 0.5, while team 0 and reference 3 gives (1 + 3) /
    // (1 + 0) = 4.
    return if (teamStatValue != 0f && referenceTeamStatValue != 0f) {
      referenceTeamStatValue / teamStatValue
    } else {
      (NO_DIVISION_DELTA + referenceTeamStatValue) / (NO_DIVISION_DELTA + teamStatValue)
    }
  }

  /**
   * The reverse of ascendingRatio: team 2 and reference 4 gives 0.5. A zero reference gives 0
   * rather than dividing.
   */
  private fun descendingRatio(teamStatValue: Float, referenceTeamStatValue: Float): Float {
    return if (referenceTeamStatValue == 0f) {
      0f
    } else {
      teamStatValue / referenceTeamStatValue
    }
  }

  private fun formatRanking(teamStat: SeasonStatsPerPeriodResponse.Team.StatCategory.Stat?, isReferenceTeam: Boolean): String {
    // When the reference team has no ranking, it is shown as first. Any other team without a
    // ranking keeps null.
    val adjusctedRanking = if (isReferenceTeam && teamStat?.ranking == null) DEFAULT_LEADING_TEAM_RANKING else teamStat?.ranking
    // A null or non-numeric ranking is shown as NO_RANKING.
    return adjusctedRanking?.toIntOrNull()?.toLocalizedOrdinalString(brand).orDefault(NO_RANKING)
  }

  override fun createTeamData(
    teamStat: SeasonStatsPerPeriodResponse.Team.StatCategory.Stat?,
    referenceTeamStat: SeasonStatsPerPeriodResponse.Team.StatCategory.Stat?,
    teamCompetitor: Competitor?,
    referenceTeamCompetitor: Competitor?,
  ): SeasonStatsPerPeriodTeamData {
    // Missing or non-numeric values count as 0 for the ratio, but the raw string is still passed
    // on as value.
    val teamStatValue = teamStat?.value?.toFloatOrNull() ?: 0f
    val referenceStatValue = referenceTeamStat?.value?.toFloatOrNull() ?: 0f

    // False when either competitor or either competitor ID is null.
    val isReferenceTeam = (
      teamCompetitor?.competitorId?.let { teamCompetitorId ->
        referenceTeamCompetitor?.competitorId?.let { referenceCompetitorId -> teamCompetitorId == referenceCompetitorId }
      }
      ) ?: false
    return SeasonStatsPerPeriodTeamData(
      position = formatRanking(teamStat, isReferenceTeam),
      value = teamStat?.value,
      ratio = computeStatRatio(teamStat, teamStatValue, referenceStatValue),
    )
  }
}
