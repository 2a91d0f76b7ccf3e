/*
 * Builds the ad-unit ID for the article ad slot, and returns nothing when the current environment
 * hides ads. The path comes from overridePath if given, or else from the league tags through the
 * configuration. That path sits between the configured AdMob unit ID and two fixed article
 * segments. Slot name and ad positions are added to form the view data.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.helper.string.stripAccents
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class SportsAdvertisementResolver(
    private val environmentRepository: EnvironmentRepository,
    private val configurationUseCase: ConfigurationUseCase
) : AcAdvertisementResolver {
    override fun resolveAdvertisement(
        tags: List<AcCategoryResolver.Tag>,
        overridePath: String?
    ): AcAdvertisementResolver.AcAdvertisementViewData? {
        if (!environmentRepository.currentEnvironment.showAds) return null

        val config = configurationUseCase.currentConfiguration
        // A given overridePath wins even when it is empty; an empty path is then left out of the
        // key.
        val path = overridePath ?: resolveAdTag(config, tags)
        //? Leading and trailing slashes should be removed from ad path string
        val cleanedPath = path.trim('/')
        val baseUrl = config?.advertisement?.adMob?.adUnitID
        // Example: unit ID "/123/app" and path "/Premier League/" give
        // "/123/app/premierleague/articlepage/na_article". A null unit ID is skipped by
        // listOfNotNull, and the unit ID's own slashes are not trimmed.
        val key = listOfNotNull(
            baseUrl,
            cleanedPath.takeIf { it.isNotEmpty() },
            "articlepage",
            "na_article"
        ).joinToString("/").lowercase().filterNot { it.isWhitespace() }

        return AcAdvertisementResolver.AcAdvertisementViewData(
            adUnitId = key,
            slotName = "mediumRectangle",
            adPositions = config?.advertisement?.articleAdPlacementIndexes ?: emptyList()
        )
    }

    // get relevant leagues with their adInfo with tag
    private fun resolveAdTag(config: Configuration?, tags: List<AcCategoryResolver.Tag>): String {
        // Only the first league tag that matches a configured league counts; if that league has no
        // adInfo tag, later leagues are not tried.
        val relevantTags = tags.filter { it.type == "league" }.firstNotNullOfOrNull {
            config?.getLeagueByArcxpTag(arcxpTag = it.id.stripAccents())
        }?.adInfo?.tag

        // The fallback passed to orDefault is the accent-stripped name of the first tag of any
        // type, or an empty string when there are no tags.
        return relevantTags.orDefault(tags.firstOrNull()?.name?.stripAccents().orEmpty())
    }

}
