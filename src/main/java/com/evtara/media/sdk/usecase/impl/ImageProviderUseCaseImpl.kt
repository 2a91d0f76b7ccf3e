/*
 * Resolves image URLs for leagues, teams, assets, country flags, player headshots and venues.
 * Every lookup reads the current configuration at call time. League and team logos come from the
 * entity's style logo. Team lookups fall back to the configured team template, filled in with an
 * identifier. Templates are filled by buildImageUrl, which replaces the model placeholders and
 * passes the result to DynamicSizeHelper with the size as both dimensions. Missing configuration,
 * entities or templates give an empty string rather than null.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.extensions.defaultIfEmpty
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.model.configuration.DynamicSizeHelper
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class ImageProviderUseCaseImpl(
        private val configurationUseCase: ConfigurationUseCase,
) : ImageProviderUseCase {

    override fun getRemoteImageLeagueUrl(seoIdentifier: String, size: Int, logoType: LogoType) =
        getRemoteImageLeagueUrl(configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(seoIdentifier), size, logoType)

    /**
     * A null competitor gives an empty string. Otherwise its seoIdentifier and competitorId go to
     * the placeholder-aware overload.
     */
    override fun getRemoteImageTeamUrl(competitor: Competitor?, size: Int, logoType: LogoType) =
        competitor?.run { getRemoteImageTeamUrl(seoIdentifier,competitorId, size, logoType) } ?: ""

    override fun getRemoteImageLeagueUrl(leagueEntity: TeamEntity.League?, size: Int, logoType: LogoType) =
        leagueEntity?.style?.logo?.getUrl(size, logoType)?.let { DynamicSizeHelper.getUrl(it, size, size) } ?: ""

    /**
     * An identifier that matches a configured placeholder identifier, ignoring case, returns an
     * empty string without trying any fallback.
     */
    override fun getRemoteImageTeamUrl(seoIdentifier: String?, competitorId: Int?, size: Int, logoType: LogoType): String {
        val teamPlaceholderIdentifiers: List<String> = configurationUseCase.currentConfiguration?.teamPlaceholderIdentifiers ?: emptyList()
        return when {
            seoIdentifier != null && teamPlaceholderIdentifiers.any { it.equals(seoIdentifier, true) } -> ""
            else -> {
                // When no team is found, the overload below returns its own fallback for a null
                // datacrunch id, which is empty. The template fallback is then built here from
                // seoIdentifier instead.
                val team = seoIdentifier?.let { configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(it) }
                getRemoteImageTeamUrl(team, size, logoType).defaultIfEmpty(getFallbackTeamUrl(seoIdentifier, size))
            }
        }
    }

    override fun getRemoteImageTeamUrl(teamEntity: TeamEntity.Team?, size: Int, logoType: LogoType): String {
        val customUrl = teamEntity?.style?.logo?.getUrl(size, logoType)?.let { DynamicSizeHelper.getUrl(it, size, size) }
        // The fallback uses the team's datacrunch CMS identifier as the seoIdentifier placeholder
        // value.
        return customUrl.defaultIfEmpty(getFallbackTeamUrl(teamEntity?.cmsIdentifiers?.datacrunch, size))
    }

    override fun getRemoteImageTeamUrl(seoIdentifier: String, size: Int, logoType: LogoType) =
        getRemoteImageTeamUrl(configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(seoIdentifier), size, logoType)

    /**
     * Needs both an identifier and a configured teamTemplateUrl. The sport and datacrunch
     * placeholders are passed as null.
     */
    private fun getFallbackTeamUrl(seoIdentifier: String?, size: Int) =
        seoIdentifier?.let { identifier ->
            configurationUseCase.currentConfiguration?.endpoints?.imageTemplate?.teamTemplateUrl?.let { url ->
                buildImageUrl(url, identifier, null, null, size)
            }
        } ?: ""

    /**
     * The sport type is lowercased before substitution, and size is used for both width and
     * height.
     */
    private fun buildImageUrl(url: String, identifier: String, sportType: String?, datacrunch: String?, size: Int?): String {
        return DynamicSizeHelper.getUrl(
                url.safeReplace("{model.seoIdentifier}", identifier)
                        .safeReplace("{model.sportType}", sportType?.lowercase())
                        .safeReplace("{model.cmsId.datacrunch}", datacrunch),
                size,
                size
        )
    }

    override fun getRemoteImageAssetUrl(seoId: String, size: Int, darkMode: Boolean): String {
        val url = configurationUseCase.currentConfiguration?.endpoints?.imageTemplate?.imageTemplateUrl
        // seoId is never null, so only a missing imageTemplateUrl gives an empty string. In dark
        // mode the identifier "abc" becomes "abc-darkmode".
        return seoId.let { identifier ->
            url?.let { buildImageUrl(it, if (darkMode) "$identifier-darkmode" else identifier,null,null, size) }
        } ?: ""
    }

    override fun getRemoteImageCountryUrl(seoId: String, size: Int) =
        configurationUseCase.currentConfiguration?.getCountryByIdOrName(seoId)?.flagUrl?.let { DynamicSizeHelper.getUrl(it, size, size) } ?: ""


    override fun getRemoteImagePlayerHeadshotUrl(seoId: String, sport: Sport?, leagueDatacrunchId: String?, size: Int?): String {
        // An empty seoId becomes null, so the method returns an empty string instead of building a
        // URL.
        val charString: String? = seoId.ifEmpty { null }
        return charString?.let { identifier ->
            val url = configurationUseCase.currentConfiguration?.endpoints?.imageTemplate?.playerTemplateUrl
                    ?: DEFAULT_PLAYER_TEMPLATE_URL
            // Here leagueDatacrunchId fills the datacrunch placeholder, unlike the team fallback,
            // which leaves it null.
            buildImageUrl(url, identifier, sport?.name, leagueDatacrunchId, size)
        } ?: ""
    }

    override fun getRemoteImageTeamEntityUrl(teamEntity: TeamEntity, size: Int, logoType: LogoType): String =
        when (teamEntity) {
            is TeamEntity.Team -> getRemoteImageTeamUrl(teamEntity, size, logoType)
            is TeamEntity.League -> getRemoteImageLeagueUrl(teamEntity, size, logoType)
            // NoTeamEntity has no image, and the null becomes an empty string.
            TeamEntity.NoTeamEntity -> null
        } ?: ""

    override fun getRemoteImageTeamUrlById(teamId: String, size: Int, logoType: LogoType): String =
        getRemoteImageTeamUrl(configurationUseCase.currentConfiguration?.getTeamById(teamId), size, logoType)

    /**
     * Unlike the headshot method, this always builds a URL, even for an empty seoId.
     */
    override fun getVenueImageAssetUrl(seoId: String, sport: Sport, size: Int): String {
        val url = configurationUseCase.currentConfiguration?.endpoints?.imageTemplate?.venueTemplateUrl
            ?: DEFAULT_VENUE_TEMPLATE_URL
        return buildImageUrl(url, seoId,sport.name,null, size)
    }

    /**
     * Templates used when the configuration gives no player or venue template URL.
     */
    companion object {
        private const val DEFAULT_PLAYER_TEMPLATE_URL =
            "https://images.example/ImageProvider/PlayerHeadshot?seoid={model.seoIdentifier}&{dynamicSize}"
        private const val DEFAULT_VENUE_TEMPLATE_URL =
            "https://sports-images.example/images/sports/{model.sportType}/tournament-logos/{model.seoIdentifier}.webp"
    }
}
