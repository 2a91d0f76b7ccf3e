/*
 * Data-binding adapters that connect a button view model to an ImageView or a CheckBox, on top of
 * the shared button binder. For an ImageView, the image resource and tint color streams are
 * combined into one drawable and applied, with an optional shrink-and-grow transition. For a
 * CheckBox, the selected stream drives the checked state. Every observation is scoped to the
 * lifecycle owner held by the wrapper.
 */
package ca.talveno.mobile.android.common.binding

import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable

object ButtonBinding {

    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper", "fab_transition"])
    fun bind(imageView: ImageView, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper, fabTransition: Boolean) {
        // A null view model falls back to the binder's placeholder, so the streams below always
        // have a source.
        val nonNullButtonViewModel = buttonViewModel ?: ButtonViewModelBinder.noButtonViewModel

        ButtonViewModelBinder.bind(imageView, nonNullButtonViewModel, lifecycleOwnerWrapper)

        // Each new image or tint pairs with the latest value of the other; a null image yields a
        // null drawable, which clears the view.
        nonNullButtonViewModel.imageResource.combine(nonNullButtonViewModel.tintColor)
                .map { imageAndTintStreams ->
                    imageAndTintStreams.first?.asDrawable(imageView.context, imageAndTintStreams.second)
                }
                .observe(lifecycleOwnerWrapper.lifecycleOwner) { drawable ->
                    imageView.animateDrawableChange(fabTransition, drawable)
                }
    }

    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
    fun bind(checkBox: CheckBox, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val nonNullButtonViewModel = buttonViewModel ?: ButtonViewModelBinder.noButtonViewModel

        ButtonViewModelBinder.bind(checkBox, buttonViewModel, lifecycleOwnerWrapper)

        // Each emission of the selected stream overwrites the checked state, so the view model
        // stays the source of truth.
        nonNullButtonViewModel.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) { selected ->
            checkBox.setCheckedState(selected)
        }
    }

    // Shrinks the view, then swaps in the new drawable and grows it back.
    private fun ImageView.animateDrawableChange(fabTransition: Boolean, drawable : Drawable?) {
        when {
            // A null drawable skips the transition and clears the image at once, since there would
            // be nothing to grow back into.
            fabTransition && drawable != null ->
                animate().scaleX(0f).scaleY(0f)
                        .setDuration(150L)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction { this.showDrawableAnimated(drawable) }
                        .start()
            else -> setImageDrawable(drawable)
        }
    }

    private fun ImageView.showDrawableAnimated(drawable: Drawable)
    {
        setImageDrawable(drawable)
        // Scaling back to 1 undoes the shrink done before the swap.
        animate().scaleX(1f).scaleY(1f)
                .setDuration(100L)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }

    private fun CheckBox.setCheckedState(selected: Boolean) {
        isChecked = selected
    }
}
