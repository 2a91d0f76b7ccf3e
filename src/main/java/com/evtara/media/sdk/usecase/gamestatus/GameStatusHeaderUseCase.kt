package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface GameStatusHeaderUseCase {
    /**
     * The league comes from the configuration. An unknown id ends up as a failure rather than a
     * null league.
     */
    fun getLeague(leagueDatacrunchId: String): Publisher<DataState<TeamEntity.League, Throwable>>

    /**
     * Whether the event is flagged immersive for the app's brand.
     */
    fun isImmersive(gameStatusEvent: GameStatusEvent): Boolean

    /**
     * Whether the user can play the event's immersive streams: signed in, and a time slice stream or a multiview stream
     * that is not blacked out for the user's location.
     */
    fun canPlayImmersiveContent(
        timeSliceStream: Publisher<EventVideoInfo>,
        multiViewStream: Publisher<EventVideoInfo>
    ): Publisher<Boolean>
}
