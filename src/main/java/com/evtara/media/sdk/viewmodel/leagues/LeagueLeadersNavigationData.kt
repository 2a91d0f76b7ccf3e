/*
 * Serializable navigation payload for a league leaders screen, holding its url, sport, league
 * identifier, stat groups and the season types that can be picked.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.navigation.page.LeadersPage
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
@Instrumented
data class LeagueLeadersNavigationData(
    val url: String,
    val sportType: Sport,
    val leagueDatacrunchId: String,
    val sections: List<LeadersPage.StatsGroup>,
    val seasonTypes: List<KeyedLabel>
) {
    companion object {
        /**
         * Exposes the generated serializer as a static method, so Java code can get it without
         * going through Companion.
         */
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<LeagueLeadersNavigationData> = serializer()
    }
}
