/*
 * Builds schedule URLs for two sports data services from string templates, fetches them through
 * the injected Ktor client, and decodes each response body into its own model. Both fetch methods
 * fill the same placeholders through resolveUrl. They differ only in template, environment base
 * URL and response type. Brand code and locale come from the injected brand, not from callers.
 */
package com.evtara.media.widgets.repository

import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.environment.NWEnvironmentId
import com.evtara.media.widgets.model.NWGameStatusDataResponse
import com.evtara.media.widgets.model.NWNextGenGameStatusDataResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class NWGameStatusRepositoryImpl(
    @Named("HTTP_CLIENT") private val httpClient: HttpClient,
    private val brand: NWBrand,
    environmentId: String
) : NWGameStatusRepository {

    /**
     * Converted once at construction; both fetch methods take their base URLs from it.
     */
    private val environmentId: NWEnvironmentId = NWEnvironmentId.forValue(environmentId)

    private companion object {
        const val SPORT_TEMPLATE = "{sport}"
        const val LEAGUE_DATACRUNCH_ID_TEMPLATE = "{league_datacrunch_id}"
        const val BRAND_TEMPLATE = "{brand}"
        const val LANGUAGE_TEMPLATE = "{lang}"
        const val COMPETITOR_ID_TEMPLATE = "{competitor_id}"
        // Has no {lang} placeholder, so the locale replacement in resolveUrl changes nothing here.
        const val SCHEDULE_URL =
            "sports/$SPORT_TEMPLATE/leagues/$LEAGUE_DATACRUNCH_ID_TEMPLATE/schedule/competitors/$COMPETITOR_ID_TEMPLATE?type=json&brand=$BRAND_TEMPLATE&isCarousel=true"
        const val NEXT_GEN_SCHEDULE_URL =
            "schedule/sports/$SPORT_TEMPLATE/leagues/$LEAGUE_DATACRUNCH_ID_TEMPLATE?brand=$BRAND_TEMPLATE&competitorId=$COMPETITOR_ID_TEMPLATE&lang=$LANGUAGE_TEMPLATE"
    }

    /**
     * Replaces every occurrence of each placeholder with the raw value; a placeholder missing from
     * the template is skipped without error. The templates are relative paths, so callers prepend
     * a base URL.
     */
    private fun resolveUrl(
        url: String,
        sport: String,
        leagueDatacrunchId: String,
        competitorId: String
    ) = url
        .replace(SPORT_TEMPLATE, sport)
        .replace(LEAGUE_DATACRUNCH_ID_TEMPLATE, leagueDatacrunchId)
        .replace(COMPETITOR_ID_TEMPLATE, competitorId)
        .replace(BRAND_TEMPLATE, brand.code)
        .replace(LANGUAGE_TEMPLATE, brand.locale)

    /**
     * competitorId is turned into text for substitution, e.g. 42 becomes "42" in the competitors
     * path segment.
     */
    override suspend fun fetchData(
        sport: String,
        leagueDatacrunchId: String,
        competitorId: Int
    ) = httpClient.request(
        urlString = environmentId.dataCrunchBaseUrl +
                resolveUrl(
                    SCHEDULE_URL,
                    sport,
                    leagueDatacrunchId,
                    competitorId.toString()
                )
    ).body<NWGameStatusDataResponse>()

    /**
     * Same steps as fetchData, but uses the next-gen base URL, passes competitorId as a query
     * parameter and sends the brand locale as lang.
     */
    override suspend fun fetchNextGenData(
        sport: String,
        leagueDatacrunchId: String,
        competitorId: Int
    ) = httpClient.request(
        urlString = environmentId.nextGenSportsBaseUrl +
                resolveUrl(
                    NEXT_GEN_SCHEDULE_URL,
                    sport,
                    leagueDatacrunchId,
                    competitorId.toString()
                )
    ).body<NWNextGenGameStatusDataResponse>()
}
