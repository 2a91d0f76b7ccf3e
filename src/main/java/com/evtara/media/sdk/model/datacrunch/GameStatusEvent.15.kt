package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.serialization.EnumWithMultipleKeys
import kotlinx.serialization.Serializable

@Serializable
class GameStatusEvent(
    private val eventId: String,
    private val roundTitle: String,
    private val seasonType: String?,
) : java.io.Serializable {


    @Serializable
    data class TeamStats(
        val statsList: StatsList? = null,
    ) : java.io.Serializable

    @Serializable
    data class StatsList(
        val timeoutsLeft: String? = null,
    ) : java.io.Serializable

    enum class Status(vararg customKeys: String) : EnumWithMultipleKeys<String> {
        UNKNOWN("Unknown"),
        PRE_GAME("Pre-Game", "Pre-Race", "Avant-Match", "Upcoming", "Pre-Tourney", "Pre-Round", "Pre-Match"),
        IN_PROGRESS("In-Progress", "Live"),
        PERIOD_OVER("Period-Over", "Half-Over"),
        /**
         * Every listed "Final" variant maps to FINAL, so each one reports ended.
         */
        FINAL("Final", "Final PROL", "Final PROL2", "Final PROL4", "Final OT", "Final SO", "Final FU"),
        POSTPONED("Postponed"),
        SUSPENDED("Suspended"),
        FORFEIT_BY_AWAY("Forfeit by Away", "Abandon Visiteur"),
        FORFEIT_BY_HOME("Forfeit by Home", "Abandon Local"),
        CANCELLED("Cancelled"),
        FORFEIT_BY_BOTH("Forfeit by Both"),
        FORFEIT_BY_AWAY_CONFERENCE("Forfeit by Away Conference"),
        FORFEIT_BY_HOME_CONFERENCE("Forfeit by Home Conference"),
        VACATED_BY_BOTH("Vacated by Both"),
        VACATED_BY_AWAY("Vacated by Away"),
        VACATED_BY_HOME("Vacated by Home"),
        FORFEIT_BY_AWAY_VACATED_BY_HOME("Forfeit by Away Vacated by Home"),
        FORFEIT_BY_HOME_VACATED_BY_AWAY("Forfeit by Home Vacated by Away"),
        DELAYED("Delayed"),
        BYE("Bye"),
        BREAK("Break"),
        PRE_QUALIFYING("Pre-Qualifying"),
        NO_CONTEST_FORFEIT_BY_AWAY("No Contest, Forfeit by Away - Conf Only"),
        NO_CONTEST_FORFEIT_BY_HOME("No Contest, Forfeit by Home - Conf Only");

        /**
         * Every string this constant accepts. A string listed under two constants would map
         * ambiguously.
         */
        override val keys: List<String> = customKeys.asList()

        // Running or paused, but not yet ended
        private val underway: Boolean
            get() = onGoing || temporarilyStopped

        /**
         * BREAK is grouped with BYE, so it also counts as ended.
         */
        val bye: Boolean
            get() = listOf(BYE, BREAK).contains(this)

        val ended: Boolean
            get() = this == FINAL || bye

        val inProgress: Boolean
            get() = this == IN_PROGRESS

        /**
         * POSTPONED counts as not started, while DELAYED and SUSPENDED count as started.
         */
        val notStarted: Boolean
            get() = listOf(PRE_GAME, POSTPONED).contains(this)

        val onGoing: Boolean
            get() = listOf(IN_PROGRESS, PERIOD_OVER).contains(this)

        /**
         * True for IN_PROGRESS, PERIOD_OVER, DELAYED, SUSPENDED, FINAL, BYE and BREAK. Forfeit,
         * vacated, cancelled and UNKNOWN statuses are neither started, ended nor notStarted.
         */
        val started: Boolean
            get() = underway || ended

        val temporarilyStopped: Boolean
            get() = listOf(DELAYED, SUSPENDED).contains(this)
    }

}
