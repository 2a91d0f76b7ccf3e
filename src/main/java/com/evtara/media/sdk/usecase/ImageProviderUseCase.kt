/*
 * Declares how remote image URLs are built for teams, leagues, player headshots, generic assets,
 * venues and countries, each returned as a String. The getRemoteImageTeamUrl overloads let callers
 * start from whatever they hold: an identifier string, a nullable team entity, a nullable
 * competitor, or a nullable identifier paired with a nullable competitor id.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Competitor

interface ImageProviderUseCase {
    fun getRemoteImageTeamUrl(seoIdentifier: String, size: Int, logoType: LogoType): String
    fun getRemoteImageTeamUrl(teamEntity: TeamEntity.Team?, size: Int, logoType: LogoType): String
    fun getRemoteImageTeamUrl(competitor: Competitor?, size: Int, logoType: LogoType): String
    fun getRemoteImageTeamEntityUrl(teamEntity: TeamEntity, size: Int, logoType: LogoType): String
    fun getRemoteImageLeagueUrl(leagueEntity: TeamEntity.League?, size: Int, logoType: LogoType): String
    fun getRemoteImageLeagueUrl(seoIdentifier: String, size: Int, logoType: LogoType): String
    /**
     * Only seoId is required; sport, league id and size default to null when omitted.
     */
    fun getRemoteImagePlayerHeadshotUrl(seoId: String, sport: Sport? = null, leagueDatacrunchId: String? = null, size: Int? = null): String
    /**
     * darkMode defaults to false when not passed.
     */
    fun getRemoteImageAssetUrl(seoId: String, size: Int, darkMode: Boolean = false): String
    fun getVenueImageAssetUrl(seoId: String, sport: Sport, size: Int): String
    /**
     * Unlike the overload taking a plain seoIdentifier, both identifiers here may be null.
     */
    fun getRemoteImageTeamUrl(seoIdentifier: String?, competitorId: Int?, size: Int, logoType: LogoType): String
    fun getRemoteImageTeamUrlById(teamId: String, size: Int, logoType: LogoType): String
    fun getRemoteImageCountryUrl(seoId: String, size: Int): String
}
