/*
 * Turns the user's favourite ids into the draggable item view models shown in the floating panel.
 * The theme's default logo type and the favourite ids are combined into a pair. Each time that
 * pair is emitted, the ids are resolved to teams or leagues through the configuration use case.
 * One view model is then built per entity, carrying its image URL, its main league and its border
 * flags. The isExpanded publisher is passed unchanged to every item.
 */
package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class FavouriteFloatingPanelUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val i18N: I18N
) : FavouriteFloatingPanelUseCase {

    /**
     * The returned list is rebuilt whole on each emission, so items are new instances every time;
     * an empty resolution yields an empty list.
     */
    override fun buildFloatingPanelFavourites(
        isExpanded: Publisher<Boolean>,
        themeProvider: ThemeProvider
    ): Publisher<List<DraggableFavouriteItemViewModel>> {
        return themeProvider.defaultLogoType().asPublisher()
            .safeCombine(favouritesUseCase.favouriteDatacrunchIds)
            .map { (logoType, favs) ->
                val teamsOrLeagues = configurationUseCase.getTeamsOrLeagues(favs)
                // The size is read once so that each item can tell whether it is the last.
                val numberOfEntities = teamsOrLeagues.size
                // Border flags for three entities: index 0 gets (true, false), index 1 gets (true,
                // true) and index 2 gets (false, true). A single entity gets (false, false). The
                // main league is null while there is no current configuration.
                teamsOrLeagues.mapIndexed { index, teamOrLeague ->
                    // No bottom border on the last item, no top border on the first one
                    DraggableFavouriteItemViewModelImpl(
                        teamOrLeague,
                        imageProviderUseCase.getRemoteImageTeamEntityUrl(teamOrLeague, 150, logoType),
                        configurationUseCase.currentConfiguration?.getMainLeagueForTeamId(teamOrLeague.id),
                        isExpanded,
                        i18N,
                        index < numberOfEntities - 1,
                        index != 0
                    )
                }
            }
    }
}
