/*
 * Builds the fixed view model shown when the schedule table has no rows: an error icon and a
 * translated empty message. Both children are created once, at construction, with the given scope.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class WatchHubScheduleTableEmptyViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleTableViewModel.EmptyViewModel {
    /**
     * Reuses the shared error icon resource rather than an image made for the empty case.
     */
    override val image: VMDImageViewModelImpl = VMDComponents.Image.local(
        ZenvaZoImageResources.ERROR_ICON,
        coroutineScope
    )

    /**
     * The text is looked up through i18N once, when the view model is built, so a later language
     * change does not reach this instance.
     */
    override val emptyMessage: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_EMPTY),
        coroutineScope
    )
}
