package ca.talveno.mobile.android.common.fragment

import androidx.lifecycle.ViewModel

/**
 * What a [DataFragment] keeps across the destruction of its view and configuration changes: the
 * last data it received, and whether that data must be requested again before it is shown.
 */
class DataFragmentState : ViewModel() {
    var data: Any? = null
    var refreshNeeded: Boolean = false
}
