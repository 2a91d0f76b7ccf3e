/*
 * Binds a SwitchCompat's checked state to a ButtonViewModel's selected stream, observed under the
 * given lifecycle owner.
 */
package ca.talveno.mobile.android.binding

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.BindingAdapter
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlin.jvm.JvmStatic

object SwitchBinding {
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
    @JvmStatic
    fun bindSwitch(switch: SwitchCompat, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // A null view model leaves the switch untouched and starts no observation.
        if (buttonViewModel == null) return
        // Each emitted value overwrites the switch's checked state.
        buttonViewModel.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            switch.applyChecked(it)
        }
    }

    private fun SwitchCompat.applyChecked(checked: Boolean) {
        isChecked = checked
    }
}
