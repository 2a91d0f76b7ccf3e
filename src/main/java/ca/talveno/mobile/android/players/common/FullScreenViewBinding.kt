/*
 * A data binding adapter for layouts that set both view_model and lifecycleOwnerWrapper on a
 * FullScreenView. It binds the view itself to the fullscreen view model, then passes the same
 * model and owner to its inner generated binding's variables.
 */
package ca.talveno.mobile.android.players.common

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.utils.setVariables
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerFullscreenViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlin.jvm.JvmStatic

object FullScreenViewBinding {

    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(
        view: FullScreenView,
        viewModel: VideoPlayerFullscreenViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        view.bindViewModel(viewModel, lifecycleOwnerWrapper)
        view.binding.setVariables(viewModel, lifecycleOwnerWrapper)
    }
}
