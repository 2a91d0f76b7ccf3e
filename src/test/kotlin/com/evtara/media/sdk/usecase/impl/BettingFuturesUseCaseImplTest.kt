package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.BettingPlayerFuturesResponse
import com.evtara.media.sdk.model.nextgensports.response.BettingTeamsFuturesResponse
import com.evtara.media.sdk.repository.BettingFuturesRepository
import com.evtara.media.sdk.usecase.BettingFuturesResults
import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A team section's futures: Loading first, then one item a team, its lines keyed by the odds' labels, a blank
 * current line as a bet that can't be picked, and no sponsor link without a links configuration.
 */
class BettingFuturesUseCaseImplTest {

    private val teams = listOf(
        BettingTeamsFuturesResponse(
            competitor = BettingTeamsFuturesResponse.Competitor(
                competitorId = 7, name = "Toronto", seoIdentifier = "tor", conferenceName = "Eastern",
            ),
            odds = listOf(
                BettingTeamsFuturesResponse.TeamOdds("m1", 3, label = "Champion", openingLine = "+900", currentLine = "+700"),
                BettingTeamsFuturesResponse.TeamOdds("m2", 4, label = "Conference", openingLine = "+300", currentLine = " "),
            ),
        ),
    )

    private val repository = object : BettingFuturesRepository {
        override fun getBettingTeamFutures(
            url: String,
            sport: Sport,
            leagueDatacrunchId: String,
            requestType: FlowDataSourceRequest.Type,
        ): Flow<DataState<List<BettingTeamsFuturesResponse>, Throwable>> = flowOf(DataState.Data(teams))

        override fun getBettingPlayerFutures(
            url: String,
            category: String,
            sport: Sport,
            leagueDatacrunchId: String,
            requestType: FlowDataSourceRequest.Type,
        ): Flow<DataState<BettingPlayerFuturesResponse, Throwable>> = error("a team section asks no player futures")
    }

    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>) -> Any?): T = type.cast(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "toString") type.simpleName else answer(method.name, args.orEmpty())
        },
    )

    private val images = fake(ImageProviderUseCase::class.java) { name, args ->
        check(name == "getRemoteImageTeamUrl") { name }
        "https://logos/${args[0]}-${args[3]}.png"
    }

    // No configuration is loaded: no team is found and the bet slip counts as disabled.
    private val configuration = fake(ConfigurationUseCase::class.java) { name, _ ->
        check(name == "getCurrentConfiguration") { name }
        null
    }

    private val theme = object : ThemeProvider {
        override fun isDark() = flowOf(false)
        override fun defaultLogoType() = flowOf(LogoType.REGULAR)
    }

    @Test
    fun aTeamSectionGivesOneItemATeamWithItsLinesByFutureType() = runBlocking {
        val i18n = DefaultI18N()
        val useCase = BettingFuturesUseCaseImpl(i18n, repository, images, Brands.TSN, configuration)
        val section = FuturesPage.Section.TeamSection(
            url = "futures/teams",
            section = KeyedLabel("teams", "Teams"),
            futureType = listOf(FuturesPage.Section.FutureType("champion", "Champion"), FuturesPage.Section.FutureType("conference", "Conference")),
        )

        val results = useCase.getFutures(section, "champion", Sport.HOCKEY, "nhl", theme).toList()

        assertEquals(BettingFuturesResults.Loading, results.first())
        val viewData = (results.last() as BettingFuturesResults.Results).viewData
        assertEquals(listOf("Champion" to "Champion", "Conference" to "Conference"), viewData.futureTypeLabels)
        val team = viewData.items.single() as BettingFuturesViewData.ItemViewData.Team
        assertEquals("7", team.id)
        assertEquals("Toronto", team.teamName)
        assertEquals("Eastern", team.conferenceName)
        assertEquals(mapOf("Champion" to "+900", "Conference" to "+300"), team.openingLineMap)
        val champion = team.betMap.getValue("Champion") as BetItem.Value
        assertEquals("+700" to BetData("m1", 3), champion.first to champion.betData)
        assertEquals(BetItem.Blank, team.betMap.getValue("Conference"))
        assertEquals("https://logos/tor-REGULAR.png", team.teamLogoUrl.first())
        assertEquals(true, viewData.callToAction.hidden)
    }
}
