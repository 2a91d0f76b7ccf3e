/*
 * Defines a button model that also carries two image models: a playback icon and a thumbnail.
 */
package com.evtara.media.sdk.viewmodel.highlights.thumbnail

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VideoHighlightThumbnailViewModel : ButtonViewModel {
    val playbackIcon: ImageViewModel
    val thumbnail: ImageViewModel
}
