/*
 * Data-binding adapter that runs only when a layout sets both "view_model" and
 * "lifecycleOwnerWrapper" on a MultiviewContainer. It forwards them to setViewModel, which starts
 * observing the selected camera index.
 */
package ca.talveno.mobile.android.players.nexplayer

import androidx.databinding.BindingAdapter
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlin.jvm.JvmStatic

object MultiviewContainerBinding {

    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(
        view: MultiviewContainer,
        viewModel: ImmersiveVideoPlayerViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        view.setViewModel(viewModel, lifecycleOwnerWrapper)
    }
}
