/*
 * Contract for the favourites management screen: a grid of favourite options, league tabs, and a
 * search input with a cancel button and an empty-results label. The floating panel sits alongside
 * these. A separate group of members applies only when onboardingMode is true. The two functions
 * let the view report keyboard visibility and end a search.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.evtara.media.sdk.viewmodel.common.RootViewModel
import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.FavouriteGridItemViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.FavouritesFloatingPanelViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageFavouritesViewModel : RootViewModel {
    val favouriteOptionGrid: ListViewModel<FavouriteGridItemViewModel>

    val leagueTabs: ListViewModel<TextAndIconTabViewModel>
    val searchInput: InputTextViewModel
    val searchCancel: ButtonViewModel
    val searchEmptyView: LabelViewModel
    val favouritesFloatingPanel: FavouritesFloatingPanelViewModel

    /**
     * Read-only, so the mode is fixed for the life of the view model.
     */
    val onboardingMode: Boolean
    val onboardingTitle: LabelViewModel
    val onboardingDescription: LabelViewModel
    val onboardingDone: ButtonViewModel

    fun setKeyboardVisible(visible: Boolean)
    fun cancelSearch()
}
