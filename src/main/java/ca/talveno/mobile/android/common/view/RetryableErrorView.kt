/*
 * Inflates a retry-on-error layout into this ConstraintLayout and connects it to a
 * RetryableErrorViewModel through a static bind helper. The helper first passes the view to
 * ViewModelBinder, then gives the same lifecycle owner and model to the data-binding object so the
 * layout's bindings can read the model.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.mobile.common.base.databinding.ViewRetryableErrorBinding

import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModelBinder

class RetryableErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * as soon as it is constructed.
     */
    private val binding: ViewRetryableErrorBinding =
            ViewRetryableErrorBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        @JvmStatic
        fun bindView(view: RetryableErrorView, model: RetryableErrorViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            ViewModelBinder.bind(view, model, lifecycleOwnerWrapper)
            view.binding.apply {
                setLifecycleOwner(lifecycleOwnerWrapper)
                setViewModel(model)
            }
        }
    }
}
