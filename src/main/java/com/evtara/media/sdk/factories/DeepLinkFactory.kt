package com.evtara.media.sdk.factories

/**
 * Links are returned as plain strings. A null subPageTitle builds the link without a sub-page
 * segment.
 */
interface DeepLinkFactory {
    /** Creates a deep link that points to the league scores page. */
    fun createLeagueScoresDeepLink(leagueAbbreviation: String): String

    /** Creates a deep link that points to the league standings page. */
    fun createLeagueStandingsDeepLink(
        leagueAbbreviation: String,
        subPageTitle: String? = null
    ): String

    /** Creates a deep link that points to the team page. */
    fun createTeamDeepLink(seoIdentifier: String): String

    /** Creates a team deep link template with a placeholder for the `seoIdentifier` parameter. */
    fun createTeamDeepLinkTemplate(): String
}
