/*
 * Describes one timeline event: the play ids it covers, its icon, a selection marker image and a
 * count label.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TimelineEventViewModel : ViewModel {
    val playIds: List<String>
    /**
     * Uses the first id in playIds, so playIds must be non-empty or this throws.
     */
    val notablePlayId get() = playIds.first()
    val eventImage: ImageViewModel
    val selectedImage: ImageViewModel
    val eventCount: LabelViewModel
}
