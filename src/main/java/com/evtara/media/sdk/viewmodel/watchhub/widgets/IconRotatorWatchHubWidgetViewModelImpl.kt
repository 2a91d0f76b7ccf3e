/*
 * Builds the icon rotator widget from its view data: the id becomes the identifier, the label the
 * accessibility data, and each item one item view model, in order, sharing the scope and tap
 * callback.
 */
package com.evtara.media.sdk.viewmodel.watchhub.widgets

import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class IconRotatorWatchHubWidgetViewModelImpl(
    viewData: IconRotatorWatchHubWidgetViewData,
    coroutineScope: CoroutineScope,
    onLeagueTapped:(IconRotatorWatchHubWidgetViewData.Item.LeagueItem) -> Unit
): VMDViewModelImpl(coroutineScope),
    WatchHubWidgetViewModel.IconRotator {
    override val accessibility: AccessibilityViewData = AccessibilityViewData(label = viewData.accessibilityLabel)
    override val identifier: String = viewData.id
    override val items: List<IconRotatorWatchHubWidgetItemViewModel> =  viewData.items.map {
        // The when is the value of the map lambda, so it must be exhaustive; adding another item
        // type stops this from compiling until it gets a branch.
        when(it) {
            is IconRotatorWatchHubWidgetViewData.Item.LeagueItem -> IconRotatorWatchHubWidgetItemViewModelImpl(
                it,
                onLeagueTapped,
                coroutineScope
            )
        }
    }
}
