/*
 * Defines the contract for a view model that exposes the user's favourites both as a
 * reactive-streams publisher and as a coroutine flow. It owns a nested linear feed view model and
 * resolves team ids to team entities. A companion helper packs navigation data into Koin
 * parameters, which is how the implementation receives that data.
 */
package com.evtara.media.sdk.viewmodel.arcxplinear

import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.dralanor.pilot.viewmodel.PilotViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.reactivestreams.Publisher

public abstract class PersonalizedFeedViewModel : PilotViewModel() {

    /**
     * Settable after construction, so callers can attach a navigation target and later clear it
     * again.
     */
    public abstract var navigationDelegate: ArcxpLinearPageFavouritesNavigationDelegate?

    public abstract val favouritesPublisher: Publisher<List<Favourite>>

    public abstract val favouritesFlow: Flow<List<Favourite>>

    public abstract val linearFeedViewModel: LinearFeedViewModel

    public abstract fun getFavouritesEntities(teamIds: List<String>): List<TeamEntity>

    companion object {
        /**
         * Koin parameters holding the given navigation data
         */
        fun parameters(navigationData: LinearFeedViewNavigationData): ParametersHolder =
            parametersOf(navigationData)
    }
}
