/*
 * Builds brand-scoped deep link strings that start with the injected brand's code followed by
 * "://app/". League links go through buildLeagueDeepLink with a page title that selectBrandTitle
 * picks per brand, so any brand other than RDS or TSN makes league link creation throw. Team links
 * skip title selection and work for any brand.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import org.koin.core.annotation.Single

@Single
class DeepLinkFactoryImpl(private val brand: Brand) : DeepLinkFactory {

    /** Selects between values according to the current brand configuration. */
    private fun selectBrandTitle(tsnTitle: String, rdsTitle: String): String {
        return when (brand) {
            Brands.RDS -> rdsTitle
            Brands.TSN -> tsnTitle
            else -> throw IllegalArgumentException("Brand not supported")
        }
    }

    /** Builds a league deep link. */
    private fun buildLeagueDeepLink(
        leagueAbbreviation: String,
        pageTitle: String,
        subPageTitle: String? = null,
    ): String {
        val base = "${brand.code}://app/league/${leagueAbbreviation}/${pageTitle}"
        // Only a null sub-page drops the last segment. For example, NHL, Standings and Conference
        // give "<code>://app/league/NHL/Standings/Conference", while an empty string leaves a
        // trailing slash.
        return subPageTitle?.let { "${base}/${it}" } ?: base
    }

    override fun createLeagueScoresDeepLink(leagueAbbreviation: String): String {
        return buildLeagueDeepLink(
            leagueAbbreviation,
            selectBrandTitle(SCORES_PAGE_TITLE_TSN, SCORES_PAGE_TITLE_RDS),
        )
    }

    override fun createLeagueStandingsDeepLink(
        leagueAbbreviation: String,
        subPageTitle: String?
    ): String {
        return buildLeagueDeepLink(
            leagueAbbreviation,
            selectBrandTitle(STANDINGS_PAGE_TITLE_TSN, STANDINGS_PAGE_TITLE_RDS),
            subPageTitle,
        )
    }

    override fun createTeamDeepLink(seoIdentifier: String): String {
        return "${brand.code}://app/team/${seoIdentifier}"
    }

    override fun createTeamDeepLinkTemplate(): String {
        // Passes the literal placeholder, so the result carries "{seoIdentifier}" where a team's
        // identifier would go.
        return createTeamDeepLink("{seoIdentifier}")
    }

    private companion object {
        @Deprecated("TODO: Localize")
        const val SCORES_PAGE_TITLE_TSN = "Scores"

        @Deprecated("TODO: Localize")
        const val SCORES_PAGE_TITLE_RDS = "Résultats"

        @Deprecated("TODO: Localize")
        const val STANDINGS_PAGE_TITLE_TSN = "Standings"

        @Deprecated("TODO: Localize")
        const val STANDINGS_PAGE_TITLE_RDS = "Classement"
    }
}
