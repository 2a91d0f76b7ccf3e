/*
 * Selectable schedule date button that pairs its display content with a Date and uses that date as
 * its identity.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import com.evtara.media.sdk.viewmodel.components.vmd.SportsSelectableButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import korlibs.time.Date
import kotlinx.coroutines.CoroutineScope

class WatchHubDateItemViewModel(
    content: WatchHubDateItemContent,
    val date: Date,
    coroutineScope: CoroutineScope
) : SportsSelectableButtonViewModelImpl<WatchHubDateItemContent>(content, coroutineScope), VMDIdentifiableContent {

    /**
     * Built from the date's string form, so two items created for the same date share this
     * identifier.
     */
    override val identifier = date.toString()

}
