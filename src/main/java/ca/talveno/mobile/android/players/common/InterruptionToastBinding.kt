/*
 * Connects an InterruptionToast to its view model from XML data binding, through the "view_model"
 * and "lifecycleOwnerWrapper" attributes.
 */
package ca.talveno.mobile.android.players.common

import androidx.databinding.BindingAdapter
import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object InterruptionToastBinding {
    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bind(view: InterruptionToast, viewModel: InterruptionToastViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // The adapter runs only when both attributes are set, and it hands all wiring to the view
        // itself.
        view.bind(viewModel, lifecycleOwnerWrapper)
    }
}
