/*
 * Wires a SwipeRefreshLayoutWithEmptyView to a view model according to the interfaces the model
 * implements. A retryable model supplies its loading and error models to the layout, and a
 * refreshable model handles the swipe gesture. A model that implements both gets both, and one
 * that implements neither leaves the layout unchanged.
 */
package ca.talveno.mobile.android.binding

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController
import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmStatic

@Instrumented
object RefreshBinding {
    @JvmStatic
    @BindingAdapter("refreshable", "refreshPage", "lifecycleOwnerWrapper")
    fun bindRefreshLayout(
        swipeRefreshLayoutWithEmptyView: SwipeRefreshLayoutWithEmptyView,
        viewModel: ViewModel,
        refreshPageViewModelController: RefreshPageViewModelController,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        (viewModel as? RetryableViewModel)?.let {
            swipeRefreshLayoutWithEmptyView.setViewModels(
                it.loadingViewModel,
                it.retryableError,
                lifecycleOwnerWrapper
            )
        }

        (viewModel as? RefreshableViewModel)?.let {
            // On each swipe the model refreshes first, and only then is the page controller
            // notified.
            swipeRefreshLayoutWithEmptyView.setOnRefreshListener {
                it.refresh()
                refreshPageViewModelController.notifyRefreshed()
            }
        }
    }
}
