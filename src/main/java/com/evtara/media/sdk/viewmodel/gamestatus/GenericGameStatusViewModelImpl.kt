package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * The team game view model of sports without their own rules, and the base of the sport-specific ones:
 * every member is the shared base implementation's, and a sport overrides only the views it shows
 * differently, from the base's status stream and its latest status.
 */
@Instrumented
open class GenericGameStatusViewModelImpl(
    private val baseImplementation: BaseTeamGameViewModelImpl
) : TeamGameViewModel by baseImplementation {
    /**
     * The base's status values (pending and error states left out).
     */
    val teamGameStatusEventData: Publisher<SealedTeamEventStatus> = baseImplementation.gameStatusEventData

    /**
     * The latest status the base received, null before the first one.
     */
    val teamGameStatusEventValue: SealedTeamEventStatus?
        get() = baseImplementation.gameStatusEventValue
}
