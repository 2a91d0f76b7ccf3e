/*
 * Wraps another comparator over league-and-event pairs and uses in-progress status only to break
 * its ties.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.widgets.model.NWGameStatusDataResponse
import java.util.Comparator

internal class NWGameStatusInProgressComparator(
    private val comparator: Comparator<NWGameStatusUseCaseImpl.LeagueAndEvent>
) : Comparator<NWGameStatusUseCaseImpl.LeagueAndEvent> {
    override fun compare(
        o1: NWGameStatusUseCaseImpl.LeagueAndEvent,
        o2: NWGameStatusUseCaseImpl.LeagueAndEvent
    ): Int {
        // Any non-zero result from the wrapped comparator wins, so status never overrides the
        // primary order.
        val comparison = comparator.compare(o1, o2)
        return if (comparison != 0) {
            comparison
        } else {
            // Booleans compare false before true, so among tied pairs an in-progress event sorts
            // last. For example, two events at the same date where only the second is in progress
            // give compareValues(false, true), a negative result that keeps the first one ahead.
            compareValues(
                o1.event.eventStatus == NWGameStatusDataResponse.Event.EventStatus.IN_PROGRESS,
                o2.event.eventStatus == NWGameStatusDataResponse.Event.EventStatus.IN_PROGRESS
            )
        }
    }
}
