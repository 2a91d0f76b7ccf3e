/*
 * Orders league-and-event pairs by their event's GMT date, earliest first.
 */
package com.evtara.media.widgets.usecase

import java.util.Comparator

internal class NWGameStatusDateComparator : Comparator<NWGameStatusUseCaseImpl.LeagueAndEvent> {
    override fun compare(
        o1: NWGameStatusUseCaseImpl.LeagueAndEvent,
        o2: NWGameStatusUseCaseImpl.LeagueAndEvent
    ): Int {
        // compareValues places a null date before any non-null one.
        return compareValues(o1.event.dateGMT, o2.event.dateGMT)
    }
}
