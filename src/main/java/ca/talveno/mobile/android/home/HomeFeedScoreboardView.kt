/*
 * Inflates the scoreboard layout into this view and lets data binding supply its view model and
 * lifecycle owner. Inflation happens during construction, before padding and clipping are set. The
 * static binding adapter unwraps the lifecycle owner from its wrapper and hands it, with the view
 * model, to the binding's setVariables extension. unbind releases the binding through its own
 * unbind.
 */
package ca.talveno.mobile.android.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewHomeScoreboardBinding
import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class HomeFeedScoreboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated eagerly with attachToParent true, so the layout's children already belong to this
     * view when init runs.
     */
    val binding = ViewHomeScoreboardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * With clipping off, children and the 16dp bottom padding area can show content drawn beyond
     * the view's inner bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
        setPaddingBottom(16.dpToPx)
    }

    private fun bindVariables(viewModel: FeedScoreboardViewModel, lifecycleOwner: LifecycleOwner) {
        binding.setVariables(viewModel, lifecycleOwner)
    }

    fun unbind() {
        binding.unbind()
    }

    companion object {
        /**
         * Data binding calls this only when an XML element sets both attributes.
         */
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bindViewModel(view: HomeFeedScoreboardView, viewModel: FeedScoreboardViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            view.bindVariables(viewModel, lifecycleOwnerWrapper.lifecycleOwner)
        }
    }
}
