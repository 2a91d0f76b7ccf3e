/*
 * Holds the shared UI state of an image gallery in four state flows, starting at false, false, 0
 * and 0. Views can collect the read-only flows, while code reads current values through the plain
 * getters and changes them only through the setters. One instance is passed to both the preview
 * entries and the fullscreen gallery, so a change made by one is seen by the other.
 */
package com.evtara.media.articles.viewmodel.image

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Instrumented
class AcImageGalleryState {
    private val _isFullscreen = MutableStateFlow(false)
    private val _isOverlayHidden = MutableStateFlow(false)
    private val _initialSelectedIndex = MutableStateFlow(0)
    private val _fullscreenImageIndex = MutableStateFlow(0)

    val isFullscreenFlow: StateFlow<Boolean> = _isFullscreen
    val isOverlayHiddenFlow: StateFlow<Boolean> = _isOverlayHidden
    val initialSelectedIndexFlow: StateFlow<Int> = _initialSelectedIndex
    val fullscreenImageIndexFlow: StateFlow<Int> = _fullscreenImageIndex

    val isFullscreen: Boolean get() = _isFullscreen.value
    val isOverlayHidden: Boolean get() = _isOverlayHidden.value
    val initialSelectedIndex: Int get() = _initialSelectedIndex.value
    val fullscreenImageIndex: Int get() = _fullscreenImageIndex.value

    /**
     * StateFlow ignores a value equal to the current one, so calling this twice with true emits
     * only once.
     */
    fun setFullscreen(value: Boolean) {
        _isFullscreen.value = value
    }

    fun setOverlayHidden(value: Boolean) {
        _isOverlayHidden.value = value
    }

    fun setInitialSelectedIndex(value: Int) {
        _initialSelectedIndex.value = value
    }

    fun setFullscreenImageIndex(value: Int) {
        _fullscreenImageIndex.value = value
    }
}
