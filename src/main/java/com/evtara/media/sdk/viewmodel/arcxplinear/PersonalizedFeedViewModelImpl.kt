/*
 * Drives a personalized feed by watching the user's favourites and turning each emitted list into
 * a data source for a nested linear feed view model. The favourites use case supplies a publisher,
 * which is bridged to a flow and collected in viewModelScope from construction onward. Each list
 * is resolved to team and league entities through configuration. Any delegate set here is mirrored
 * onto the nested model, and it is detached again on clearing.
 */
package com.evtara.media.sdk.viewmodel.arcxplinear

import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.sdk.factories.PersonalizedFeedErrorContentFactory
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.dralanor.pilot.viewmodel.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

@Factory
internal class PersonalizedFeedViewModelImpl(
    @InjectedParam private val navigationData: LinearFeedViewNavigationData,
    favouritesUseCase: FavouritesUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : PersonalizedFeedViewModel(), KoinComponent {

    override val favouritesPublisher: Publisher<List<Favourite>> =
        favouritesUseCase.favourites.map { it.toList() }

    /**
     * Must stay declared after favouritesPublisher, because property initializers run top to
     * bottom and this one reads it.
     */
    override val favouritesFlow: Flow<List<Favourite>> =
        favouritesPublisher.asFlow()

    /**
     * Koin resolves this lazily on first access, passing the same navigation data and an
     * error-content factory fetched from Koin at that moment.
     */
    override val linearFeedViewModel: LinearFeedViewModel by inject {
        LinearFeedViewModel.parameters(navigationData, get<PersonalizedFeedErrorContentFactory>())
    }

    override fun getFavouritesEntities(teamIds: List<String>): List<TeamEntity> =
        configurationUseCase.getTeamsOrLeaguesByIds(teamIds)


    /**
     * The initial null is stored without running the setter. Every later assignment is also pushed
     * to the nested feed model, which forces that model to be created.
     */
    override var navigationDelegate: ArcxpLinearPageFavouritesNavigationDelegate? = null
        set(value) {
            field = value
            linearFeedViewModel.navigationDelegate = value
        }

    init {
        // Runs after the property initializers above, so favouritesFlow is already set when
        // collection starts.
        viewModelScope.launch {
            favouritesFlow.collect { applyFavourites(it) }
        }
    }

    fun applyFavourites(favouritesList: List<Favourite>) {
        // An empty list switches the feed to NoDataSource without querying configuration at all.
        if (favouritesList.isEmpty()) {
            linearFeedViewModel.updateDataSource(ArcxpDataSource.NoDataSource)
        } else {
            val teams = getFavouritesEntities(favouritesList.map { it.id })
            // Entities that are neither Team nor League are dropped, and mapNotNull below drops
            // any entity without an arcxp identifier. For example, a Team with arcxp "x" plus a
            // League lacking cmsIdentifiers yields SectionsAndTags with an empty league list and
            // ["x"].
            val selectedTeamsToDisplay = teams.filterIsInstance<TeamEntity.Team>()
            val selectedLeaguesToDisplay = teams.filterIsInstance<TeamEntity.League>()
            linearFeedViewModel.updateDataSource(
                ArcxpDataSource.SectionsAndTags(
                    selectedLeaguesToDisplay.mapNotNull { it.cmsIdentifiers?.arcxp },
                    selectedTeamsToDisplay.mapNotNull { it.cmsIdentifiers?.arcxp }
                )
            )
        }
    }

    /**
     * Clears the nested feed model and detaches its delegate before the base class cleanup runs.
     */
    override fun onCleared() {
        linearFeedViewModel.onCleared()
        linearFeedViewModel.navigationDelegate = null
        super.onCleared()
    }
}
