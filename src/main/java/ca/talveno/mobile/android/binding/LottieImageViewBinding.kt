package ca.talveno.mobile.android.binding

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder
import ca.talveno.mobile.android.common.utils.getLottieRawResFromResourceKey
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel

/**
 * Lottie animations of the app's image view models: the view model's name is the key of a bundled
 * animation (its image resource's name).
 */
object LottieImageViewBinding {
    /**
     * Plays the bundled animation the view model names, over and over when [loop] is true; a view
     * model without a name, or a name with no bundled animation, shows its image instead.
     */
    @JvmStatic
    fun bindLottieImageView(
        view: LottieAnimationView,
        viewModel: LottieImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        loop: Boolean,
    ) {
        val name = viewModel?.name
        if (name == null) {
            ImageViewModelBinder.bind(view, viewModel, lifecycleOwnerWrapper)
            return
        }
        bindViewModel(view, viewModel, lifecycleOwnerWrapper)
        name.observe(lifecycleOwnerWrapper.lifecycleOwner) { key ->
            val rawRes = view.context.getLottieRawResFromResourceKey(key)
            if (rawRes == 0) {
                ImageViewModelBinder.bind(view, viewModel, lifecycleOwnerWrapper)
            } else {
                view.setAnimation(rawRes)
                view.repeatCount = if (loop) LottieDrawable.INFINITE else 0
                view.playAnimation()
            }
        }
    }
}
