/*
 * Maps a league, or its sport type, to an event details template, with GENERIC as the fallback for
 * anything unmatched.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity

enum class EventTemplates {
    HOCKEY,
    FOOTBALL,
    BASEBALL,
    SOCCER,
    RACING,
    GOLF,
    GENERIC,
    ;

    companion object {
        /**
         * A null league gives GENERIC, e.g. forLeague(null) == GENERIC.
         */
        fun forLeague(league: TeamEntity.League?): EventTemplates =
            league?.let { forLeagueSportType(it.sportType) } ?: GENERIC

        /**
         * Any sport not listed below falls through to GENERIC.
         */
        fun forLeagueSportType(sportType: Sport): EventTemplates =
            when (sportType) {
                Sport.HOCKEY -> HOCKEY
                Sport.BASEBALL -> BASEBALL
                Sport.FOOTBALL -> FOOTBALL
                Sport.SOCCER -> SOCCER
                Sport.GOLF -> GOLF
                Sport.RACING -> RACING
                else -> GENERIC
            }
    }
}
