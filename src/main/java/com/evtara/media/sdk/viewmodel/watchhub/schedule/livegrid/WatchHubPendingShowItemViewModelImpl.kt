/*
 * Holds only an identifier and a span for a pending grid cell, with no text, image or action of
 * its own.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class WatchHubPendingShowItemViewModelImpl(
    coroutineScope: CoroutineScope,
    override val identifier: String,
    override val span: Int
) : VMDViewModelImpl(coroutineScope), WatchHubPendingShowItemViewModel
