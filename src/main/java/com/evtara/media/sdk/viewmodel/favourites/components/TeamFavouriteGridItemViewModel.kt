package com.evtara.media.sdk.viewmodel.favourites.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

/**
 * A team or league of the favourites grid: its logo and name, and whether it is a favourite.
 */
interface TeamFavouriteGridItemViewModel : FavouriteGridItemViewModel {
    val icon: ImageViewModel
    val title: LabelViewModel
    val selected: Publisher<Boolean>
}
