/*
 * Turns one league item into a rotator button. The league name and a remote image from its URL
 * form the button content, and its accessibility label becomes the accessibility data. Pressing
 * the button calls the callback with that same league item.
 */
package com.evtara.media.sdk.viewmodel.watchhub.widgets

import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class IconRotatorWatchHubWidgetItemViewModelImpl(
    private val leagueItem: IconRotatorWatchHubWidgetViewData.Item.LeagueItem,
    onLeagueTapped:(IconRotatorWatchHubWidgetViewData.Item.LeagueItem) -> Unit,
    coroutineScope: CoroutineScope
): VMDViewModelImpl(coroutineScope),
    IconRotatorWatchHubWidgetItemViewModel {
    override val accessibility = AccessibilityViewData(label = leagueItem.accessibilityLabel)
    override val item: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDTextImageDescriptorPairContent(
            leagueItem.name,
            VMDImageDescriptor.Remote(leagueItem.imageUrl)
        )
    ).apply {
        // The action captures leagueItem, so the callback always gets the item this view model was
        // built from.
        action = { onLeagueTapped(leagueItem) }
    }
}
