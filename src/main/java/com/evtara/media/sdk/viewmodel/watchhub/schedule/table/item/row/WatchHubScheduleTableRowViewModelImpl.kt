/*
 * Builds a schedule table row from one TableRowItem. Each text and image view model is created
 * once, at construction, from the row's data and bound to the given coroutine scope. The base item
 * class receives the same data and scope. The live and lock icons share one hiding rule, which
 * depends on the row's hideIconsIfNone flag.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.row

import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * The tap callback is the only argument without a default. The three flags after it default to the
 * matching fields of viewData, and a caller can pass other values instead.
 */
@Instrumented
class WatchHubScheduleTableRowViewModelImpl(
    coroutineScope: CoroutineScope,
    viewData: WatchHubScheduleContentTableWithItemsViewData.TableRowItem,
    override val actionBlock: () -> Unit,
    override val showLiveDecoration: Boolean = viewData.showLiveDecoration,
    override val accessibilityViewData: AccessibilityViewData = viewData.accessibility,
    override val isActionEnabled: Boolean = viewData.isActionEnabled
) : WatchHubScheduleTableItemViewModelImpl(viewData, coroutineScope), WatchHubScheduleTableRowViewModel {
    override val title = VMDComponents.Text.withContent(
        viewData.title,
        coroutineScope
    )

    override val channelLogo = VMDComponents.Image.remote(viewData.channelLogoUrl, coroutineScope = coroutineScope)

    override val startTime = VMDComponents.Text.withContent(viewData.startTime, coroutineScope)

    override val liveIcon: VMDImageViewModel = VMDComponents.Image.local(
        viewData.liveIcon,
        coroutineScope
    ) {
        hidden = shouldHideIcon(viewData, viewData.liveIcon)
    }

    override val lockIcon: VMDImageViewModel = VMDComponents.Image.local(
        viewData.lockIcon,
        coroutineScope
    ) {
        hidden = shouldHideIcon(viewData, viewData.lockIcon)
    }

    /**
     * An icon is hidden only when the row asks to hide empty icons and the resource is none. If
     * hideIconsIfNone is false, a none resource still leaves hidden false.
     */
    private fun shouldHideIcon(
        viewData: WatchHubScheduleContentTableWithItemsViewData.TableRowItem,
        iconResource: VMDImageResource
    ): Boolean = viewData.hideIconsIfNone && iconResource == VMDImageResource.none
}
