/*
 * Builds the view model behind a player-details screen: it derives a team color, feeds header data
 * and that color to the top app bar, creates the header view model and the tab bar. The color
 * comes from looking up the league by the player's league abbreviation in the configuration, then
 * the player's team competitor ID, then the team details, taking the team's primary color or else
 * the league's. If the abbreviation is null or no league matches, that configuration emits no
 * color. Navigation requests from the header return through this class, acting as its listener,
 * and go to a weakly held PlayerDetailsListener.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderData
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase
import com.evtara.media.sdk.usecase.TeamUseCase
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.common.impl.TabNavigationViewModelImpl
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

@Instrumented
internal class PlayerDetailsViewModelImpl(
    viewModelFactory: ViewModelFactory,
    navigationData: PlayerDetailsNavigationData,
    cancellableManager: CancellableManager,
    listener: PlayerDetailsListener,
    toolbarListener: ToolbarListener,
    configurationUseCase: ConfigurationUseCase,
    playerDetailsHeaderUseCase: PlayerDetailsHeaderUseCase,
    teamUseCase: TeamUseCase,
    themeProvider: ThemeProvider,
    private val onTabSelected: (Int, String) -> Unit,
    coroutineScope: CoroutineScope,
    topAppBarContentFactory: TopAppBarContentFactory,
) : MutableViewModel(), PlayerDetailsViewModel, PlayerDetailsHeaderListener {

    // Held weakly so the view model does not keep the listener alive
    private var listener: PlayerDetailsListener? by weakAtomicReference()

    /**
     * The constructor argument has the same name as the property, so it is stored here through the
     * weak delegate rather than at the declaration.
     */
    init {
        this.listener = listener
    }

    // Team primary color, falling back to the league primary color
    private val _teamColor: Publisher<Color> = configurationUseCase.configuration
        .filterNotNull { configuration ->
            navigationData.player.leagueAbbreviation?.let { leagueCode -> configuration.getLeagueByAbbreviation(leagueCode) }
        }
        .switchMap { league ->
            playerDetailsHeaderUseCase.getTeamCompetitorId(navigationData.player)
                .switchMapDataState { teamId ->
                    teamUseCase.getTeamDetails(
                        league.useNextGenSportsApi,
                        league.sportType,
                        league.datacrunchId,
                        teamId
                    )
                }
                .filterValue()
                .map { teamDetails ->
                    teamDetails.competitor.primaryColor
                        .takeIf { !it.isNullOrEmpty() }
                        ?.toColor()
                        ?: league.primaryColor?.takeIf { it.isNotEmpty() }?.toColor()
                }
        }
        .filterNotNull { it }
        .distinctUntilChanged()
        .shared()

    /**
     * filterValue passes on only loaded values, so loading and error states never reach the top
     * app bar.
     */
    private val headerData = playerDetailsHeaderUseCase.getData(navigationData.player, themeProvider)
        .filterValue()

    /**
     * stateIn with SharingStarted.Lazily starts collecting on the first subscriber and then stays
     * active for the life of coroutineScope. Until the first header value arrives, the app bar
     * shows a placeholder whose five fields are all blank.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.playerDetailsTopAppBar(
        headerData.asFlow().stateIn(
            coroutineScope,
            SharingStarted.Lazily,
            PlayerDetailsHeaderData("", "", "", "", "")
        ),
        { onToolbarBack(toolbarListener) },
        emptyList(),
        coroutineScope,
        _teamColor.asFlow(),
    )

    /**
     * The header gets the same shared _teamColor publisher as the app bar, so both use one
     * upstream lookup. Passing this as its listener lets header taps reach navigateToPlayerDetails
     * below.
     */
    override val header: PlayerDetailsHeaderViewModel = viewModelFactory.createPlayerDetailsHeaderViewModel(
        navigationData,
        cancellableManager,
        _teamColor,
        this,
        themeProvider
    )

    /**
     * The pages are wrapped in a flow that emits once, so the tab list is fixed for this screen.
     * Tab taps are passed straight to onTabSelected.
     */
    override val floatingBarViewModel: TabNavigationViewModel = TabNavigationViewModelImpl(
        flowOf(navigationData.pages),
        coroutineScope,
        onTabSelected,
        navigationData.initialPageIndex
    )

    override fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData) {
        // Does nothing if no listener was given or it has already been garbage collected.
        listener?.navigateToPlayerDetails(navigationData)
    }

    override fun onReady() {
        // Only the header is told the screen is ready. The streams above start when something
        // subscribes, not here.
        header.onReady()
    }

    companion object {
        /**
         * Because this helper is static, the back lambda captures only toolbarListener.
         */
        private fun onToolbarBack(listener: ToolbarListener) {
            listener.navigateBack()
        }
    }
}
