/*
 * Getter and setter pair for a view model's isHidden flag, reading and writing it directly.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

internal object IsHiddenPropertyRef {
    fun get(viewModel: VMDViewModel): Boolean = viewModel.isHidden
    fun set(viewModel: VMDViewModel, value: Boolean) {
        viewModel.isHidden = value
    }
}
