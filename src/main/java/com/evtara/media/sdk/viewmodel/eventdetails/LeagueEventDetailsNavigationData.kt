/*
 * Holds the navigation arguments for a league event details screen as a serializable value, for
 * use with the generated serializer.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Only the two ids are required; omitted fields default to GENERIC, null or an empty list.
 */
@Serializable
data class LeagueEventDetailsNavigationData(
    val leagueDatacrunchId: String,
    val eventId: String,
    val eventTemplate: EventTemplates = EventTemplates.GENERIC,
    val homeCompetitorId: Int? = null,
    val awayCompetitorId: Int? = null,
    val pageTitles: List<String> = listOf(),
    val deeplinkPageTitle: String? = null,
) {
    companion object {
        /** Exposes the generated serializer to Java callers. */
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<LeagueEventDetailsNavigationData> = serializer()
    }
}
