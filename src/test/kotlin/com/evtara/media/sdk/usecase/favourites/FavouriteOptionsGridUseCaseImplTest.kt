package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.impl.TeamAndLeagueRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The manage-favourites grid: the selected tab's leagues or teams, or what a long enough search matches. */
class FavouriteOptionsGridUseCaseImplTest {

    private val bruins = TeamEntity.Team(id = "bos", fullName = "Boston Bruins")
    private val leafs = TeamEntity.Team(id = "tor", fullName = "Toronto Maple Leafs")
    private val nhl = TeamEntity.League(id = "nhl", shortName = "NHL").apply { teams = listOf(leafs, bruins) }
    private val nba = TeamEntity.League(id = "nba", shortName = "NBA").apply { teams = emptyList() }

    private inline fun <reified T> answering(answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name in answers) answers[method.name] else error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val useCase = Configuration(leagues = listOf(nhl, nba)).let { configuration ->
        FavouriteOptionsGridUseCaseImpl(
            DefaultI18N(),
            answering<ConfigurationRepository>(mapOf("getConfiguration" to configuration.just())),
            TeamAndLeagueRepositoryImpl(answering<ConfigurationUseCase>(mapOf("getConfiguration" to configuration.just()))),
        )
    }

    private fun grid(tab: SelectedTab, search: String, keyboardVisible: Boolean = true): List<Any> = runBlocking {
        useCase.favouriteOptions(tab.just(), search.just(), keyboardVisible.just()).awaitFirst().map {
            when (it) {
                is FavouriteGridItem.HeaderGridItem -> it.title
                is FavouriteGridItem.TeamOrLeagueGridItem -> it.teamOrLeague.id
            }
        }
    }

    @Test
    fun aLeaguesTabListsItsLeagueThenItsTeamsAndASearchListsTheMatchesUnderTheirHeaders() {
        val leagues = DefaultI18N()[KWordTranslation.MANAGE_LEAGUES_HEADER_LEAGUES]
        val teams = DefaultI18N()[KWordTranslation.MANAGE_LEAGUES_HEADER_TEAMS]

        assertEquals(listOf(leagues, "nhl", teams, "tor", "bos"), grid(SelectedTab.League(nhl), "", keyboardVisible = false))
        assertEquals(listOf(leagues, "nhl", "nba"), grid(SelectedTab.Leagues, "", keyboardVisible = false))
        assertEquals(listOf(teams, "bos"), grid(SelectedTab.Leagues, "bru"))
        assertFalse(useCase.isMinimumSearchLength(" b "))
    }
}
