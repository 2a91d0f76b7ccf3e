/*
 * Deserializes a player news report and converts it into the NextGen report model, mapping each
 * entry one to one in list order.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class PlayerNewsReportResponse(
    val playerReport: List<PlayerNews> = emptyList()
) {

    /**
     * An empty or absent report list yields a NextGen response with an empty list.
     */
    fun toNextGen() = NextGenPlayerNewsReportResponse(
        playerReport = playerReport.map {
            it.toNextGen()
        }
    )

    @Serializable
    @Instrumented
    data class PlayerNews(
        val date: String,
        val playerNews: String
    ) {
        // The one news text fills both language fields, so they always hold identical content.
        fun toNextGen() = NextGenPlayerNewsReportResponse.Report(
            date = date,
            playerNewsUpdatesEn = playerNews,
            playerNewsUpdatesFr = playerNews
        )
    }
}
