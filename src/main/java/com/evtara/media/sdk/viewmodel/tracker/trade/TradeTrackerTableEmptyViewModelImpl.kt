/*
 * Supplies the trade tracker table's empty state: a local error icon and a translated message,
 * both created once at construction with the given scope.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class TradeTrackerTableEmptyViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
): VMDViewModelImpl(coroutineScope), TrackerTableViewModel.EmptyViewModel {
    override val image: VMDImageViewModel = VMDComponents.Image.local(ZenvaZoImageResources.ERROR_ICON, coroutineScope)
    /**
     * The text comes from the FREE_AGENCY_TRACKER_EMPTY_TABLE key and is read once, so a language
     * change after construction is not picked up here.
     */
    override val emptyMessage: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.FREE_AGENCY_TRACKER_EMPTY_TABLE),
        coroutineScope
    )
}
