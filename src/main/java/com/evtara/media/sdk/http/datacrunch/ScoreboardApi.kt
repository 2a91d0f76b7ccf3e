/*
 * Builds HTTP requests to the scoreboard endpoints and returns each one as a Publisher of its
 * decoded body. Each fetch first resolves a URL through EnvironmentRepository and sets an Accept:
 * application/json header. It then gets a publisher from SportsHttpRequestFactory with the
 * matching deserializer and the shared Json, and calls execute() on it before returning it.
 * fetchScoreboard takes its URL from resolveScoreboardUrl, which fills the template placeholders
 * with the leagues, date filters, player count and brand code.
 */
package com.evtara.media.sdk.http.datacrunch

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardDeserializer
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEntity
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class ScoreboardApi(
    private val httpRequestFactory: SportsHttpRequestFactory,
    private val json: Json,
    private val environmentRepository: EnvironmentRepository,
    private val brand: Brand,
) {
    /**
     * The given url is resolved into the whole base URL and the path is left empty, and the body
     * is decoded with ScoreboardSchedule's generated serializer.
     */
    fun fetchSchedule(url: String): Publisher<ScoreboardSchedule> {
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = environmentRepository.getDatacrunchUrl(url)
        requestBuilder.path = ""
        requestBuilder.headers = mapOf("Accept" to "application/json")
        val publisher = httpRequestFactory.createHttpRequestPublisher(
            ScoreboardSchedule.serializer(),
            requestBuilder,
            DefaultHttpHeaderProvider(),
            json
        )
        publisher.execute()
        return publisher
    }

    fun fetchScoreboard(
        url: String,
        leagues: List<String>,
        nbPlayersToDisplay: Int,
        date: String? = null,
        weekId: Int? = null
    ): Publisher<ScoreboardEntity> {
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = resolveScoreboardUrl(url, leagues, nbPlayersToDisplay, date, weekId)
        requestBuilder.headers = mapOf("Accept" to "application/json")
        // Decodes with a ScoreboardDeserializer instance instead of a generated serializer.
        val publisher = httpRequestFactory.createHttpRequestPublisher(
            ScoreboardDeserializer(),
            requestBuilder,
            DefaultHttpHeaderProvider(),
            json
        )
        publisher.execute()
        return publisher
    }
    /**
     * Placeholders are replaced in a fixed order; e.g. leagues ["a","b"], nbPlayersToDisplay 5,
     * date null and weekId 3 give {leagues} "a,b", {dateFilters} "weekId=3" and
     * {nbPlayersToDisplay} "5".
     */
    fun resolveScoreboardUrl(
        url: String,
        leagues: List<String>,
        nbPlayersToDisplay: Int,
        date: String? = null,
        weekId: Int? = null
    ): String {
        // Only non-null filters are kept and they are joined with "&", so date "today" with weekId
        // 3 gives "date=today&weekId=3", and both null give an empty string.
        val dateFilters = listOfNotNull(
            date?.let { "date=$it" },
            weekId?.let { "weekId=$it" }
        ).joinToString("&")

        return environmentRepository.getDatacrunchUrl(url)
            .safeReplace("{leagues}", leagues.joinToString(","))
            .safeReplace("{dateFilters}", dateFilters)
            .safeReplace("{nbPlayersToDisplay}", nbPlayersToDisplay.toString())
            .safeReplace("{brand}", brand.code)
    }
}
