/*
 * Builds schedule widget data by flattening a schedule response's nested event groups into one
 * list and finding the first game that is pre-game or in progress. Games matching that game's id
 * and an active status become Main; the rest become Other with the requested competitor id.
 * Broadcaster visibility is delegated to the game status use case with the injected brand, and the
 * logo is a fixed image resource. Koin's Single annotation makes this one shared instance.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class ScheduleWidgetUseCaseImpl(
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand
) : ScheduleWidgetUseCase {

    override fun shouldDisplayBroadcasterLogo(
        gameStatusEvent: SealedGameEventStatus
    ): Boolean = genericTeamGameStatusUseCase.shouldDisplayBroadcaster(gameStatusEvent, brand)

    override fun getScheduleData(
        scheduleResponse: NextGenScheduleResponse?,
        competitorId: Int?
    ): ScheduleData {
        // A null response or null events map yields an empty list, and so an empty ScheduleData;
        // games keep the maps' iteration order.
        val allGames = scheduleResponse?.events
            ?.values
            ?.flatMap { eventMap ->
                eventMap.values.flatten()
            } ?: emptyList()
        val activeGame = findActiveGame(allGames)

        return ScheduleData(
            games = allGames.map {
                createGameData(it, activeGame?.eventId, competitorId)
            }
        )
    }

    override fun getBroadcasterLogo(): TrikotImageResource =
        ZenvaZoImageResources.BRAND_NAV_BAR_LOGO

    private fun createGameData(
        gameStatusEvent: SealedGameEventStatus.NextGenGameStatus,
        mainGameEventId: String?,
        competitorId: Int?
    ): ScheduleData.Game =
        if (gameStatusEvent.eventId == mainGameEventId && createActiveStatusFilter()(gameStatusEvent)) {
            ScheduleData.Game.Main(
                gameStatusEvent = gameStatusEvent
            )
        } else {
            ScheduleData.Game.Other(
                gameStatusEvent = gameStatusEvent,
                competitorId = competitorId
            )
        }

    private fun findActiveGame(gameStatusEvents: List<SealedGameEventStatus.NextGenGameStatus>) =
        gameStatusEvents.find(createActiveStatusFilter())

    private fun createActiveStatusFilter(): (SealedGameEventStatus) -> Boolean = {
        it.status in listOf(EventStatus.PRE_GAME, EventStatus.IN_PROGRESS)
    }
}
