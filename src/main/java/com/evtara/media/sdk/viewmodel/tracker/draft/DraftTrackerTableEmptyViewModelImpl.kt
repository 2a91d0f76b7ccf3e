/*
 * Supplies the draft table's empty state: a local error icon and a localized message, both built
 * once at construction in the given coroutine scope.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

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
internal class DraftTrackerTableEmptyViewModelImpl(coroutineScope: CoroutineScope, i18N: I18N) : VMDViewModelImpl(coroutineScope), TrackerTableViewModel.EmptyViewModel {
    override val image: VMDImageViewModel = VMDComponents.Image.local(
        ZenvaZoImageResources.ERROR_ICON,
        coroutineScope
    )

    /**
     * The translation is looked up once from the i18N instance when this view model is created, so
     * the message keeps that string for the life of this instance.
     */
    override val emptyMessage: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N[KWordTranslation.DRAFT_TRACKER_EMPTY_TABLE],
        coroutineScope
    )
}
