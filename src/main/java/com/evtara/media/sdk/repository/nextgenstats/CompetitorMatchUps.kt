/*
 * Collects every grouped event between the same two competitors as the given event, sorted by GMT
 * date.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus

internal fun competitorMatchUps(
    event: SealedGameEventStatus.NextGenGameStatus,
    groupedEvents: Map<String, List<SealedGameEventStatus.NextGenGameStatus>>
): List<SealedGameEventStatus.NextGenGameStatus> {
    val competitorIds = setOfNotNull(event.event.firstResult?.seoIdentifier, event.event.secondResult?.seoIdentifier)

    // Fewer than two ids means a side lacks an identifier or both share one, so there is nothing
    // to match against and the result is empty.
    if (competitorIds.size != 2) {
        return listOf()
    }

    val realTeamsEvent = groupedEvents.entries
        .map { it.value }
        .flatten()
        .filter {
            // Set equality ignores order, so games with the two sides swapped still match.
            setOfNotNull(
                it.event.firstResult?.seoIdentifier,
                it.event.secondResult?.seoIdentifier
            ) == competitorIds
        }
        .sortedBy { it.dateGMT }

    return realTeamsEvent
}
