/*
 * Binds button view models to image views. The data binding entry point applies the shared button
 * binding, then observes hidden and toggles between VISIBLE and the caller's hidden visibility.
 * The ImageButton overload has no binding annotation, so it is only reached by direct calls, and
 * instead of watching hidden it observes imageResource and sets the drawable.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import kotlin.jvm.JvmStatic

object ImageButtonBinder {

    @BindingAdapter("view_model", "lifecycleOwnerWrapper", "hiddenVisibility")
    @JvmStatic
    fun bind(
        imageView: ImageView,
        buttonViewModel: ButtonViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        hiddenVisibility: HiddenVisibility
    ) {
        // A null view model is replaced by the shared no-button model, so the binding and the
        // hidden observer still attach.
        val viewModel = buttonViewModel ?: ButtonViewModelBinder.noButtonViewModel
        ButtonViewModelBinder.bind(imageView, viewModel, lifecycleOwnerWrapper)
        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { applyHiddenVisibility(imageView, hiddenVisibility, it) }
    }

    private fun applyHiddenVisibility(view: ImageView, visibility: HiddenVisibility, hidden: Boolean) {
        // Hidden uses the visibility value chosen in the layout attribute; not hidden always
        // restores VISIBLE.
        view.visibility = if (hidden) visibility.value else View.VISIBLE
    }

    fun bind(button: ImageButton, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val viewModel = buttonViewModel ?: ButtonViewModelBinder.noButtonViewModel
        // The upcast makes the call resolve to the bind overload that takes a View.
        ButtonViewModelBinder.bind(button as View, viewModel, lifecycleOwnerWrapper)
        viewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) { bindImageDrawable(button, it) }
    }

    private fun bindImageDrawable(button: ImageButton, it: StateSelector<TrikotImageResource>) {
        // Each emission replaces the drawable with one built from the state selector using the
        // button's context.
        button.setImageDrawable(it.asDrawable(button.context, null))
    }
}
