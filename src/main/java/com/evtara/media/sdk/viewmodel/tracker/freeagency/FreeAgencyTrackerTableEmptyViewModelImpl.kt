/*
 * Supplies the empty state for the free-agency tracker table, showing a local error icon above a
 * localized message.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class FreeAgencyTrackerTableEmptyViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
) : VMDViewModelImpl(coroutineScope), TrackerTableViewModel.EmptyViewModel {

    override val image: VMDImageViewModel = VMDComponents.Image.local(
        ZenvaZoImageResources.ERROR_ICON,
        coroutineScope
    )
    /**
     * i18N.get runs only once, at construction, so the message stays the string returned then.
     */
    override val emptyMessage: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.FREE_AGENCY_TRACKER_EMPTY_TABLE),
        coroutineScope
    )
}
