/*
 * Builds starting grid rows for one racing event. The event matching the requested id is found,
 * and its drivers with a numeric start position are sorted by that position and split into groups
 * of ten. Each group becomes one group view model whose items show the driver, the team and the
 * best qualifying time.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.extensions.toNullableString
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.widgets.StartingGridWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelData
import com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactory
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class StartingGridWidgetUseCaseImpl(
  private val startingGridItemViewModelFactory: StartingGridItemViewModelFactory,
  private val imageProviderUseCase: ImageProviderUseCase,
  private val dateParserFactory: DateParserFactory
) : StartingGridWidgetUseCase() {
  companion object {}

  override fun createDataItems(
    data: RacingTournamentResponse?,
    leagueDatacrunchId: String,
    widget: StatsTableWidget,
    listener: WidgetsListener,
    eventId: String,
    logoType: LogoType
  ): List<ListItemViewModel> {
    // A null response, no events or no event with the given id all give an empty list.
    return data?.events?.firstOrNull { event -> event.eventId == eventId }?.let { event ->
      event.getGroupedItems().mapIndexed { index, groupedItem -> startingGridItemViewModelFactory.createStartingGridItemGroupViewModel(index, groupedItem.toGridItems(logoType)) }
    } ?: emptyList()
  }

  /**
   * Parses up to three qualifying times with the m:ss.SSS pattern, drops any that fail, and
   * formats the smallest back in that pattern; it gives null when none parse. For example,
   * 1:32.104 and 1:31.870 give 1:31.870.
   */
  private fun SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList.getFastestQualifyingTime(): String? {
    return listOfNotNull(qualifyingTimeOne, qualifyingTimeTwo, qualifyingTimeThree)
      .mapNotNull { dateParserFactory.createDateParser("m:ss.SSS").tryParseDateOrNull(it)?.utc }
      .minOrNull()
      ?.toString("m:ss.SSS")
  }

  private fun SealedGameEventStatus.GameStatusEvent.getGroupedItems(): List<List<SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList>> {
    return playerEventStatsList
      .filter {
        it.startPosition?.toIntOrNull() != null
      }
      .sortedBy {
        // The filter above guarantees the position parses, so the non-null assertion and toInt
        // cannot fail here. Sorting is numeric, so 10 comes after 9 rather than after 1.
        it.startPosition!!.toInt()
      }
      .chunked(10)
  }

  /**
   * The team logo URL is only requested when the driver has a team identifier.
   */
  private fun List<SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList>.toGridItems(logoType: LogoType): List<StartingGridItemViewModelData> {
    return map { driver ->
      StartingGridItemViewModelData(
        imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(driver.player.seoIdentifier, size = 256),
        driver.player.teamSeoIdentifier?.let { teamSeoIdentifier ->
          imageProviderUseCase.getRemoteImageTeamUrl(teamSeoIdentifier, 150, logoType)
        },
        driver.player.lastName,
        driver.player.teamColor.toColor(),
        driver.player.number.toNullableString(),
        driver.startPosition,
        driver.getFastestQualifyingTime(),
        driver.player.playerId
      )
    }
  }
}
