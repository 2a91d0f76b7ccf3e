/*
 * Holds one league season event's display fields and works out once, at construction, whether the
 * event is PAST, CURRENT or FUTURE. Golf events are classified from isActive and the event status
 * flags. Racing events are classified from isActive and winningTime. Every other sport is FUTURE.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class LeagueSeasonEventData(
    val id: String,
    val eventStatus: EventStatus,
    val leagueName: String,
    val eventName: String,
    val isActive: Boolean,
    val flagIconUrl: String? = null,
    val mapIconUrl: String? = null,
    val startDate: String? = null,
    val round: String? = null,
    val roundAndDate: String? = null,
    val status: String,
    val championShortName: String? = null,
    val winningTime: String? = null,
    val sportType: Sport
) {
    @Instrumented
    enum class Classification {
        PAST, CURRENT, FUTURE
    }

    /**
     * This is computed in the class body, so it is not part of equals, hashCode, toString or the
     * copy parameters. Calling copy recomputes it from the new values.
     */
    val classification: Classification = when (sportType) {
        Sport.GOLF -> classifyGolf()
        Sport.RACING -> classifyRacing()
        else -> Classification.FUTURE
    }

    private fun classifyGolf(): Classification {
        return when {
            // This check runs first, so an active golf event counts as CURRENT even when its
            // status also reports ended.
            isActive || eventStatus.onGoing -> Classification.CURRENT
            eventStatus.notStarted -> Classification.FUTURE
            eventStatus.ended -> Classification.PAST
            else -> Classification.FUTURE
        }
    }

    private fun classifyRacing(): Classification {
        return when {
            // A racing event that has a winning time but is still active skips this branch and
            // becomes CURRENT.
            winningTime != null && !isActive -> Classification.PAST
            isActive -> Classification.CURRENT
            else -> Classification.FUTURE
        }
    }
}
