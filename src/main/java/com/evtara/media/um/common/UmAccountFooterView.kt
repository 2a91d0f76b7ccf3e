/*
 * Footer layout that inflates its data-binding layout into itself, pads itself by the navigation
 * bar insets and reports keyboard visibility to its legal footer view model. The view model is
 * attached through setViewModel, either directly or through the view_model binding attribute. That
 * call binds it both to this view and to the inflated layout under a lifecycle owner. Keyboard
 * events that arrive before a view model is set are dropped.
 */
package com.evtara.media.um.common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ViewAccountFooterBinding
import com.evtara.media.um.utils.setVariables
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class UmAccountFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewModel: UmLegalFooterViewModel? = null
    /**
     * Inflated on first use, which is the first setViewModel call; until then the footer has no
     * children.
     */
    private val binding: ViewAccountFooterBinding by lazy {
        createBinding(context, this)
    }

    init {
        setBackgroundColor(resColor(R.color.um_tertiary_background))
        // The cast requires the view to be created with an Activity context; any other context
        // throws ClassCastException.
        KeyboardVisibilityEvent.registerEventListener(context as Activity) {
            isOpen -> viewModel?.setKeyboardOpen(isOpen)
        }
    }

    private fun createBinding(context: Context, frameLayout: UmAccountFooterView): ViewAccountFooterBinding {
        val layoutInflater = LayoutInflater.from(context)
        return ViewAccountFooterBinding.inflate(layoutInflater, frameLayout, true)
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Apply the navigation bar insets as padding on the left, right and bottom; top padding is 0
        view.setPadding(insets.left, 0, insets.right, insets.bottom)

        return windowInsets
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered when the view is attached. The listener returns the insets unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this, ::applyWindowInsets)
    }

    fun setViewModel(viewModel: UmLegalFooterViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.bindViewModel(viewModel, LifecycleOwnerWrapper(lifecycleOwner))
        binding.setVariables(viewModel, lifecycleOwner)
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
        fun bindViewModel(view: UmAccountFooterView, viewModel: UmLegalFooterViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            // Unwraps the owner, so data binding and direct calls go through the same setViewModel
            // path.
            view.setViewModel(viewModel, lifecycleOwnerWrapper.lifecycleOwner)
        }
    }
}
