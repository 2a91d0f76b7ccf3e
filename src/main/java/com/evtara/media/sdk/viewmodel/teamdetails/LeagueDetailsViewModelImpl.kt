/*
 * Builds the league details screen state. It looks up the league in the current configuration by
 * the datacrunch id from the navigation data and passes it to a league top app bar along with the
 * analytics context as a flow. It wraps the navigation data's pages in a tab navigation view model
 * used as the floating bar, starting at initialPageIndex. Toolbar back presses are forwarded to
 * the toolbar listener, and tab selections go straight to onTabSelected.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.common.impl.TabNavigationViewModelImpl
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueDetailsNavigationData
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

class LeagueDetailsViewModelImpl(
    navigationData: LeagueDetailsNavigationData,
    private val toolbarListener: ToolbarListener,
    analyticsContext: Publisher<AnalyticsContext>,
    topAppBarContentFactory: TopAppBarContentFactory,
    configurationUseCase: ConfigurationUseCase,
    private val onTabSelected: (itemIndex: Int, title: String) -> Unit,
    coroutineScope: CoroutineScope
) : MutableViewModel(), LeagueDetailsViewModel {

    /**
     * Null when there is no current configuration or no league matches the id, and the app bar is
     * still built with that null.
     */
    private val league: TeamEntity.League? = configurationUseCase
        .currentConfiguration
        ?.getLeagueByDatacrunchId(navigationData.leagueDatacrunchId)

    /**
     * The title falls back to an empty string when the league or its full name is missing.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.leagueTopAppBar(
        league,
        league?.fullName.orEmpty(),
        analyticsContext.asFlow(),
        this::navigateBackFromToolbar,
        coroutineScope
    )

    // The whole page list is emitted as a single value
    override val floatingBarViewModel: TabNavigationViewModel =
        TabNavigationViewModelImpl(
            flowOf(navigationData.pages),
            coroutineScope,
            onTabSelected,
            navigationData.initialPageIndex
        )

    /**
     * Handed to the app bar as a reference so the app bar can trigger back navigation through the
     * toolbar listener.
     */
    private fun navigateBackFromToolbar() {
        toolbarListener.navigateBack()
    }
}
