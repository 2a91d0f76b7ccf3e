/*
 * Declares how the floating favourites panel gets its item view models: a publisher of view model
 * lists, built from an expansion-state publisher and a theme.
 */
package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import org.reactivestreams.Publisher

interface FavouriteFloatingPanelUseCase {
    fun buildFloatingPanelFavourites(
        isExpanded: Publisher<Boolean>,
        themeProvider: ThemeProvider
    ): Publisher<List<DraggableFavouriteItemViewModel>>
}
