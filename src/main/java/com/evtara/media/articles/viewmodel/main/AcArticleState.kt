/*
 * Keeps one image gallery state per identifier. Each state is created on first request and the
 * same instance is returned on later requests.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AcArticleState {
    private val imageGalleryStates: MutableMap<String, AcImageGalleryState> = linkedMapOf()

    /**
     * getOrPut stores the new state, so repeated calls with one identifier share a single
     * AcImageGalleryState.
     */
    fun imageGalleryState(identifier: String): AcImageGalleryState = imageGalleryStates.getOrPut(identifier) {
        AcImageGalleryState()
    }
}
