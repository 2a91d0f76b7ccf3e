/*
 * A serializable navigation payload that names a league, its pages and the page to open first,
 * with the serializer reachable from Java.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmStatic

@Serializable
data class LeagueDetailsNavigationData(
    val leagueDatacrunchId: String,
    val pages: List<Page> = emptyList(),
    val initialPageIndex: Int = 0,
) {
    companion object {
        // Exposes the generated serializer to Java callers
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<LeagueDetailsNavigationData> = serializer()
    }
}
