/*
 * Data-binding adapters that let layout XML bind a TimeSliceOnboarding view and its next-step
 * TextView to their view models. The view adapter passes straight through to the view's own bind.
 * The next-step adapter first applies the generic button binding, then watches the button's image
 * resource so the text is underlined only when no default drawable is set.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.widget.TextView

import androidx.databinding.BindingAdapter

import ca.talveno.mobile.android.common.utils.setUnderlined

import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object TimeSliceOnboardingBinding {

    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(view: TimeSliceOnboarding, viewModel: TimeSliceOnboardingViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        view.bind(viewModel, lifecycleOwnerWrapper)
    }

    @BindingAdapter("next_step_view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindNextStep(textView: TextView, viewModel: ButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        ButtonViewModelBinder.bind(textView, viewModel, lifecycleOwnerWrapper)

        // Runs on every emitted drawable set, after the generic binder, so a button with no
        // default image shows underlined text and one with an image shows plain text.
        viewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) { drawables ->
            val isUnderlined = drawables.default == null
            textView.setUnderlined(isUnderlined)
        }
    }
}
