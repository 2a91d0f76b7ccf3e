/*
 * Declares the builder for the favourite-leagues tab strip, which receives a mutable selected-tab
 * publisher so that the tabs can both change and reflect the current selection.
 */
package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher
import org.reactivestreams.Publisher

interface FavouriteLeaguesTabsUseCase {
    fun buildTabs(
        selectedTab: MutablePublisher<SelectedTab>,
        themeProvider: ThemeProvider
    ): Publisher<List<TextAndIconTabViewModel>>
}
