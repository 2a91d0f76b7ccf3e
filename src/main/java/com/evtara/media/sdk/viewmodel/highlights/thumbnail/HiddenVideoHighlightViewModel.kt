/*
 * Provides a highlight button model that is always hidden, along with its icon and thumbnail.
 */
package com.evtara.media.sdk.viewmodel.highlights.thumbnail

import com.evtara.media.sdk.viewmodel.components.scoreboardImageHidden
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class HiddenVideoHighlightViewModel: MutableButtonViewModel(), VideoHighlightThumbnailViewModel {
    /**
     * just(true) emits a single value, so visibility never changes for this model.
     */
    override var hidden = just(true)
    override val playbackIcon: ImageViewModel = scoreboardImageHidden()
    override val thumbnail: ImageViewModel = scoreboardImageHidden()
}
