/*
 * Defines a retryable, refreshable timeline page that exposes its content view model and accepts
 * device width updates.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TimelinePageViewModel : ViewModel, RetryableViewModel, RefreshableViewModel {
    public val content: TimelineContentViewModel

    fun setDeviceWidth(width: Int)
}
