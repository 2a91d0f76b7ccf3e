/*
 * Builds the state for a sport's "more" page: a top bar with back and search actions, and a
 * content flow of one button per league. Data passes from the use case's getLeagueContent through
 * toContent into a StateFlow held in viewModelScope. Until the use case emits, that flow shows the
 * navigation title with an empty league list. Every click handler goes through navigationDelegate
 * with a safe call, so clicks do nothing while no delegate is set.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.more.MorePageSportUseCase
import com.evtara.media.sdk.usecase.more.MorePageSportViewData
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class MorePageSportViewModelImpl(
    private val pilotButtonFactory: PilotButtonFactory,
    morePageSportUseCase: MorePageSportUseCase,
    topAppBarContentFactory: TopAppBarContentFactory,
    i18N: I18N,
    @InjectedParam navigationData: MorePageSportNavigationData,
) : MorePageSportViewModel() {

    /**
     * The actions are passed as function references, so the top bar calls this view model's
     * private handlers.
     */
    override val topAppBarContent: TopAppBarContent =
        topAppBarContentFactory.backNavigationTopAppBarWithSearch(
            title = i18N.get(KWordTranslation.MORE_MENU_TITLE),
            goBackAction = ::onBackClicked,
            searchAction = ::onSearchClicked,
        )

    /**
     * The use case receives isDark() and the navigation data. The initial Data value lets the
     * title appear before the first emission.
     */
    override val content: StateFlow<MorePageSportContent> = morePageSportUseCase.getLeagueContent(isDark(), navigationData)
        .map { it.toContent() }
        .eagerlyStateIn(
            viewModelScope,
            initialValue = MorePageSportContent.Data(
                title = navigationData.title,
                leagues = emptyList(),
            )
        )

    /**
     * Empty keeps its message and icon. Data turns each league into a button, keeping the use
     * case's order.
     */
    private fun MorePageSportViewData.toContent(): MorePageSportContent {
        return when (this) {
            is MorePageSportViewData.Empty -> MorePageSportContent.Empty(message, icon)
            is MorePageSportViewData.Data -> MorePageSportContent.Data(
                title = title,
                leagues = leagues.map { createLeagueButton(it) },
            )
        }
    }

    /**
     * The remote logo falls back to a bundled small thumbnail. Each button's action captures its
     * own league.
     */
    private fun createLeagueButton(league: MorePageSportViewData.Data.League): PilotButton<MorePageSportLeagueContent> =
        pilotButtonFactory.createPilotButton(
            buttonContent = MorePageSportLeagueContent(
                PilotRemoteImage(
                    league.logoUrl,
                    ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL,
                ),
                league.name,
            ),
            viewModelScope = viewModelScope,
            action = { onLeagueClicked(league) },
        )

    private fun onLeagueClicked(league: MorePageSportViewData.Data.League) {
        // Navigation uses only the league's sportIdentifier.
        navigationDelegate?.navigateToLeague(league.sportIdentifier)
    }

    private fun onBackClicked() {
        navigationDelegate?.navigateBack()
    }

    private fun onSearchClicked() {
        navigationDelegate?.navigateToSearch()
    }
}
