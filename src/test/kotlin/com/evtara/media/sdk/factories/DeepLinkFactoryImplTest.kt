package com.evtara.media.sdk.factories

import com.evtara.media.sdk.brand.Brands
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** League and team deep links the widgets hand to the app, in each brand's language. */
class DeepLinkFactoryImplTest {

    @Test
    fun `league and team links use the brand's scheme and page titles`() {
        val tsn = DeepLinkFactoryImpl(Brands.TSN)
        val rds = DeepLinkFactoryImpl(Brands.RDS)

        assertEquals("tsn://app/league/nhl/Scores", tsn.createLeagueScoresDeepLink("nhl"))
        assertEquals("rds://app/league/nhl/Résultats", rds.createLeagueScoresDeepLink("nhl"))
        assertEquals("tsn://app/league/nfl/Standings", tsn.createLeagueStandingsDeepLink("nfl"))
        assertEquals("rds://app/league/nfl/Classement/Division", rds.createLeagueStandingsDeepLink("nfl", "Division"))
        assertEquals("rds://app/team/{seoIdentifier}", rds.createTeamDeepLinkTemplate())
    }

    @Test
    fun `league links refuse a brand other than TSN or RDS, team links do not`() {
        val other = DeepLinkFactoryImpl(Brands.TSN.copy(code = "other"))

        assertThrows(IllegalArgumentException::class.java) { other.createLeagueScoresDeepLink("nhl") }
        assertThrows(IllegalArgumentException::class.java) { other.createLeagueStandingsDeepLink("nhl") }
        assertEquals("other://app/team/maple-leafs", other.createTeamDeepLink("maple-leafs"))
    }
}
