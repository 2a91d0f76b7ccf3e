/*
 * Describes what a widgets screen exposes to its view: a list of widget view models, an
 * empty-state view, a device-width stream and a single-widget flag, along with refresh, retry and
 * advanced-betting selection.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetSelectionListener
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface WidgetsViewModel
    : ViewModel,
    AdvancedBettingWidgetSelectionListener,
    RefreshableViewModel,
    RetryableViewModel {
    val widgets: ListViewModel<IWidgetViewModel>
    // Mutable, so code outside the view model can publish a new width to its subscribers.
    val deviceWidth: MutablePublisher<Int>
    val emptyView: EmptyViewModel
    val singleWidgetRendering: Boolean
}
