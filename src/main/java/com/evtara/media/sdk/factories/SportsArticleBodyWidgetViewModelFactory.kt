/*
 * Builds view models for two article body widget types, advanced betting and player props, from a
 * loosely typed content map, and relays their navigation requests to an optional delegate. Each
 * holder is given this factory as its navigation listener, so every navigate call from those
 * widgets passes through here before reaching navigationDelegate. The delegate is read at the
 * moment of each call, so it can be set after view models exist, and events are dropped while it
 * is null. Koin registers the class as a single instance, so all widgets built through it share
 * one delegate slot.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModelHolder
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModelHolder
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class SportsArticleBodyWidgetViewModelFactory(private val brand: Brand) :
    AcBodyWidgetViewModelFactory, SportsArticleBodyWidgetNavigationDelegate {

    /**
     * Assigned by the host screen; when null, every navigate call below silently does nothing.
     */
    var navigationDelegate: SportsArticleBodyWidgetNavigationDelegate? = null

    /**
     * setOfNotNull drops the nulls, so any brand other than TSN advertises an empty set, while TSN
     * gets both types; viewModel itself does not check the brand.
     */
    override val supportedWidgets = setOfNotNull(
        if (brand == Brands.TSN) "bmw-betting-info" else null,
        if (brand == Brands.TSN) "widgets-bms-player-props" else null
    )

    override fun viewModel(
        type: String,
        content: Map<String, Any>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope,
        analyticsContext: BmAnalyticsContext
    ): AcBodyWidgetViewModel? {
        // Any other type string yields null, meaning this factory produces no widget for it.
        return when (type) {
            "bmw-betting-info" -> createAdvancedBettingViewModel(content, isDark, coroutineScope)
            "widgets-bms-player-props" -> createPlayerPropsViewModel(content, isDark, coroutineScope)
            else -> null
        }
    }

    private fun createAdvancedBettingViewModel(
        content: Map<String, Any>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope
    ): AdvancedBettingWidgetContentViewModel? {
        // Here the league must be a plain String; a list or any other type fails the safe cast and
        // becomes null.
        val leagueKey = content[LEAGUE_KEY] as? String
        val gameIdCustomKey = content[GAME_ID_KEY] as? String
        // Missing or wrongly typed keys produce no view model rather than an error.
        if (leagueKey == null || gameIdCustomKey == null) return null
        return AdvancedBettingWidgetContentViewModelHolder(
            leagueKey,
            gameIdCustomKey,
            isDark,
            coroutineScope,
            this
        ).advancedBettingWidgetContentViewModel
    }

    private fun createPlayerPropsViewModel(
        content: Map<String, Any>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope
    ): PlayerPropsWidgetContentViewModel? {
        // For player props the league arrives as a list and only its first element is used, for
        // example ["a", "b"] gives "a"; an empty list, a non-string element or a bare string all
        // give null.
        val leagueKey = (content[LEAGUE_KEY] as? List<*>)?.firstOrNull() as? String
        val gameIdCustomKey = content[GAME_ID_KEY] as? String
        if (leagueKey == null || gameIdCustomKey == null) return null
        // Passing this as the last argument routes the widget's navigation back through the
        // overrides below.
        return PlayerPropsWidgetContentViewModelHolder(
            leagueKey,
            gameIdCustomKey,
            isDark,
            coroutineScope,
            this
        ).getPlayerPropsWidgetContentViewModel()
    }

    /**
     * These overrides forward unchanged to navigationDelegate and do nothing else.
     */
    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        navigationDelegate?.navigateToTeamDetails(teamEntity)
    }

    override fun navigateToBetSlip() {
        navigationDelegate?.navigateToBetSlip()
    }

    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        navigationDelegate?.navigateToBettingConfirmationDialog(navigationData)
    }

    override fun navigateToWebPage(url: String) {
        navigationDelegate?.navigateToWebPage(url)
    }

    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        navigationDelegate?.navigateToUniversalLink(universalLink, packageName)
    }

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        navigationDelegate?.navigateToPlayerDetails(playerIdentifier)
    }

    /**
     * Content map keys read by both widget builders; the player props widget expects a different
     * value shape under the same league key.
     */
    private companion object {
        @Deprecated("to browse feature")
        const val LEAGUE_KEY = "league"
        @Deprecated("to browse feature")
        const val GAME_ID_KEY = "custom-id"
    }
}
