/*
 * Contract for futures data: getFutures returns a Flow of BettingFuturesResults, while the
 * suspending refreshFutures takes the same section, category, sport and league inputs and returns
 * Unit.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import kotlinx.coroutines.flow.Flow

interface BettingFuturesUseCase {
    /**
     * fanDuelLinksConfiguration is optional and defaults to null.
     */
    fun getFutures(
        section: FuturesPage.Section,
        category: String,
        sport: Sport,
        leagueDatacrunchId: String,
        themeProvider: ThemeProvider,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration? = null,
    ): Flow<BettingFuturesResults>

    /**
     * Takes a LogoType where getFutures takes a ThemeProvider, and must be called from a
     * coroutine.
     */
    suspend fun refreshFutures(
        section: FuturesPage.Section,
        category: String,
        sport: Sport,
        leagueDatacrunchId: String,
        logoType: LogoType,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration? = null,
    )
}
