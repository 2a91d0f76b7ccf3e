/*
 * Maps the many text and numeric status values a sports feed may send onto one set of event
 * states, and groups those states into phase flags. Each constant carries one or more string keys
 * through EnumWithMultipleKeys, so several spellings, including French ones, decode to the same
 * constant, and STATUS_MAP does the same for integer codes. The phase flags build on each other,
 * so changing one member changes every flag derived from it.
 */
package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.serialization.EnumWithMultipleKeys
import com.newrelic.agent.android.instrumentation.Instrumented

@Suppress("spellCheckingInspection")
@Instrumented
public enum class EventStatus(vararg customKeys: String) : EnumWithMultipleKeys<String> {
    UNKNOWN("Unknown"),
    PRE_GAME("Pre-Game", "Pre-Race", "Avant-Match", "Upcoming", "Pre-Tourney", "Pre-Round", "Pre-Match", "NotStarted"),
    IN_PROGRESS("In-Progress", "Live"),
    PERIOD_OVER("Period-Over", "Half-Over"),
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

    override val keys: List<String> = customKeys.asList()

    /**
     * Flags are derived, not stored: DELAYED sets temporarilyStopped, hence startedButNotEnded and
     * started. CANCELLED, every forfeit and vacated state, and UNKNOWN are false for started,
     * ended and notStarted alike.
     */
    val started: Boolean get() = startedButNotEnded || ended
    val inProgress: Boolean get() = this == IN_PROGRESS
    val startedButNotEnded: Boolean get() = onGoing || temporarilyStopped
    val onGoing: Boolean get() = inProgress || this == PERIOD_OVER
    val temporarilyStopped: Boolean get() = this == DELAYED || this == SUSPENDED
    val ended: Boolean get() = this == FINAL || bye
    /**
     * BREAK counts as a bye, so it also makes ended and started true.
     */
    val bye: Boolean get() = this == BYE || this == BREAK
    val notStarted: Boolean get() = this == PRE_GAME || this == POSTPONED

    companion object {
        const val IN_PROGRESS_ID = 2
        /**
         * Integer status codes, where both 0 and 1 give PRE_GAME; a code left out, such as 18,
         * makes STATUS_MAP[code] return null rather than UNKNOWN.
         */
        val STATUS_MAP = mapOf(
            -1 to UNKNOWN,
            0 to PRE_GAME,
            1 to PRE_GAME,
            IN_PROGRESS_ID to IN_PROGRESS,
            3 to PERIOD_OVER,
            4 to FINAL,
            5 to POSTPONED,
            6 to SUSPENDED,
            7 to FORFEIT_BY_AWAY,
            8 to FORFEIT_BY_HOME,
            9 to CANCELLED,
            10 to FORFEIT_BY_BOTH,
            11 to FORFEIT_BY_AWAY_CONFERENCE,
            12 to FORFEIT_BY_HOME_CONFERENCE,
            13 to VACATED_BY_BOTH,
            14 to VACATED_BY_AWAY,
            15 to VACATED_BY_HOME,
            16 to FORFEIT_BY_AWAY_VACATED_BY_HOME,
            17 to FORFEIT_BY_HOME_VACATED_BY_AWAY,
            23 to DELAYED,
            24 to BYE,
            26 to BREAK,
            30 to NO_CONTEST_FORFEIT_BY_AWAY,
            31 to NO_CONTEST_FORFEIT_BY_HOME,
            50 to PRE_QUALIFYING
        )
    }
}
