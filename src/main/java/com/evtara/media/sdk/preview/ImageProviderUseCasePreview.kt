/*
 * Builds every image URL on baseUrl as a square "WxW" path, where W is the requested size,
 * followed by a text query naming the kind of image and its identifier. Most methods also add the
 * logo type's enum name. Nullable entities fall back to "unknown". Only the venue method uses a
 * fixed size. Nothing is fetched or checked, so any input yields a string.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.usecase.ImageProviderUseCase

internal class ImageProviderUseCasePreview : ImageProviderUseCase {
    /**
     * Every URL in this class starts from this host, so changing it moves all of them.
     */
    private val baseUrl = "https://placehold.co"

    override fun getRemoteImageTeamUrlById(
        teamId: String,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=Team:$teamId:${logoType.name}"

    override fun getRemoteImageTeamUrl(
        seoIdentifier: String,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=Team:$seoIdentifier:${logoType.name}"

    /**
     * A null team gives "unknown" as the id, so distinct null inputs produce the same URL.
     */
    override fun getRemoteImageTeamUrl(
        teamEntity: TeamEntity.Team?,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=Team:${teamEntity?.id ?: "unknown"}:${logoType.name}"

    override fun getRemoteImageTeamUrl(
        competitor: Competitor?,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=Team:${competitor?.id ?: "unknown"}:${logoType.name}"

    /**
     * seoIdentifier wins over competitorId, and "unknown" is used only when both are null; for
     * example, seoIdentifier null, competitorId 7, size 64 gives "64x64?text=Team:7:" plus the
     * logo type name.
     */
    override fun getRemoteImageTeamUrl(
        seoIdentifier: String?,
        competitorId: Int?,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=Team:${seoIdentifier ?: competitorId?.toString() ?: "unknown"}:${logoType.name}"

    override fun getRemoteImageLeagueUrl(
        seoIdentifier: String,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=League:$seoIdentifier:${logoType.name}"

    override fun getRemoteImageLeagueUrl(
        leagueEntity: TeamEntity.League?,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=League:${leagueEntity?.id ?: "unknown"}:${logoType.name}"

    /**
     * The theme, as "dark" or "light", takes the place where other methods put the logo type.
     */
    override fun getRemoteImageAssetUrl(
        seoId: String,
        size: Int,
        darkMode: Boolean,
    ) = "$baseUrl/${size}x$size?text=Asset:$seoId:${if (darkMode) "dark" else "light"}"

    override fun getRemoteImageCountryUrl(
        seoId: String,
        size: Int,
    ) = "$baseUrl/${size}x$size?text=Country:$seoId"

    /**
     * sport and leagueDatacrunchId are not used, and no logo type is added.
     */
    override fun getRemoteImagePlayerHeadshotUrl(
        seoId: String,
        sport: Sport?,
        leagueDatacrunchId: String?,
        size: Int?,
    ) = "$baseUrl/${size}x$size?text=Player:$seoId"

    /**
     * The when is exhaustive over the three TeamEntity cases. Its prefixes are lowercase, unlike
     * the other methods; for example, League "nhl" at size 32 gives "32x32?text=league:nhl:" plus
     * the logo type name.
     */
    override fun getRemoteImageTeamEntityUrl(
        teamEntity: TeamEntity,
        size: Int,
        logoType: LogoType,
    ) = "$baseUrl/${size}x$size?text=${
        when (teamEntity) {
            is TeamEntity.Team -> "team:${teamEntity.id}"
            is TeamEntity.League -> "league:${teamEntity.id}"
            is TeamEntity.NoTeamEntity -> "no_team"
        }
    }:${logoType.name}"

    /**
     * sport and size are ignored, and the image is always 800x450.
     */
    override fun getVenueImageAssetUrl(seoId: String, sport: Sport, size: Int): String {
        return "$baseUrl/800x450?text=Venue:$seoId"
    }
}
