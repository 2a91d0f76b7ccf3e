/*
 * Sets the contract for the promotion packages view model: subclasses expose screen content as a
 * StateFlow and a top bar, and navigate through the delegate type.
 */
package com.evtara.media.sdk.viewmodel.promotion

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import kotlinx.coroutines.flow.StateFlow

abstract class PromotionPackagesViewModel : SportsViewModel<PromotionPackagesViewModelNavigationDelegate>() {
    abstract val content: StateFlow<PromotionPackagesContent>
    abstract val topAppBarContent: TopAppBarContent
}
