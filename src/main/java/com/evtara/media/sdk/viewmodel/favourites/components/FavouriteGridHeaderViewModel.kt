package com.evtara.media.sdk.viewmodel.favourites.components

import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The title row above a group of the favourites grid.
 */
interface FavouriteGridHeaderViewModel : FavouriteGridItemViewModel {
    val title: LabelViewModel
}
