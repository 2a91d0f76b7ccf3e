// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.controller

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleScope
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/** What a screen's controller asks its screen to do; each screen's delegate adds its own calls. */
interface VMDNavigationDelegate

/**
 * Holds a screen's view model across configuration changes (an AndroidX ViewModel) and hears when
 * the screen appears and disappears.
 */
abstract class VMDViewModelController<VM : VMDViewModel, N : VMDNavigationDelegate> : ViewModel() {
    abstract val viewModel: VM

    /** The scope of the controller's work, cancelled when the controller is cleared. */
    val viewModelScope get() = lifecycleScope

    private var appeared = false

    var navigationDelegate: N? = null
        @JvmName("assignNavigationDelegate") set

    fun setNavigationDelegate(delegate: N?) {
        navigationDelegate = delegate
    }

    /** The screen is created (not when it is recreated from saved state). */
    open fun onCreate() {}

    /** The screen shows; the first time, [onAppearFirst] runs before. */
    open fun onAppear() {
        if (!appeared) {
            appeared = true
            onAppearFirst()
        }
    }

    open fun onAppearFirst() {}

    open fun onDisappear() {}

    open fun onBackPressed() {}
}
