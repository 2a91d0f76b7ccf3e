/*
 * Declares the source of favourite grid rows, built from selected-tab, search-text and
 * keyboard-visibility publishers, plus a check on search length.
 */
package com.evtara.media.sdk.usecase.favourites

import org.reactivestreams.Publisher

interface FavouriteOptionsGridUseCase {
    fun favouriteOptions(
        selectedTabFilter: Publisher<SelectedTab>,
        searchText: Publisher<String>,
        keyboardVisiblePublisher: Publisher<Boolean>
    ): Publisher<List<FavouriteGridItem>>

    fun isMinimumSearchLength(searchText: String): Boolean
}
