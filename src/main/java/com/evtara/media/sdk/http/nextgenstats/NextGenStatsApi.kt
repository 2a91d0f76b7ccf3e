package com.evtara.media.sdk.http.nextgenstats

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.http.instantiateNextGenStatsHttpClient
import com.evtara.media.sdk.http.resolveTemplateUrl
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.EnvironmentRepository
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * Next Gen Stats access shared by the repositories: they fill a configured URL template with
 * [buildPath], make it absolute with [configuration] and read the body through [httpClient].
 *
 * @property configuration Resolves a relative path against the current environment's Next Gen
 * Stats base URL.
 * @property language The brand whose code and language fill the last two [buildPath] slots.
 */
@Single
class NextGenStatsApi(
    json: Json,
    val configuration: EnvironmentRepository,
    val language: Brand,
) {
    val httpClient: HttpClient = instantiateNextGenStatsHttpClient(json)

    /**
     * Fills the template's placeholders by position; a null argument leaves its placeholder as is.
     * The sport, league, event, competitor, category, brand and language placeholders are the ones
     * [resolveTemplateUrl] knows; "{seasonType}" and "{filterId}" are filled here.
     */
    fun buildPath(
        url: String,
        sportType: Sport?,
        leagueDatacrunchId: String?,
        eventId: String?,
        seasonType: Int?,
        filterId: Int?,
        category: String?,
        competitorId: String?,
        brandCode: String?,
        languageCode: String?,
    ): String = resolveTemplateUrl(
        url,
        sportType = sportType,
        leagueDatacrunchId = leagueDatacrunchId,
        eventId = eventId,
        competitorId = competitorId,
        category = category,
        brand = brandCode,
        locale = languageCode,
    ).safeReplace("{seasonType}", seasonType?.toString())
        .safeReplace("{filterId}", filterId?.toString())
}
