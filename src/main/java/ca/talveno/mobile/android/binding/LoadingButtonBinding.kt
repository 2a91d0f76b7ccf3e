/*
 * Data binding adapters that drive a LoadingButton's label, enabled state and, for loading view
 * models, the swap between label and progress bar. The overload is chosen by the view model's
 * declared type, and a null view model leaves the button untouched. Text and enabled values are
 * observed on the wrapper's lifecycle owner.
 */
package ca.talveno.mobile.android.binding

import android.view.View
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.view.LoadingButton
import com.evtara.media.sdk.viewmodel.components.LoadingButtonViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

object LoadingButtonBinding {
    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
    fun bindLoadingButtonText(
        loadingButton: LoadingButton,
        loadingButtonViewModel: ButtonViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // A null view model returns before anything is bound, so the button keeps its current
        // state.
        if (loadingButtonViewModel == null) return

        loadingButton.bindViewModel(loadingButtonViewModel)
        loadingButtonViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            loadingButton.text.text = it
        }
        // Without a loading stream, the progress bar is removed from layout and the label always
        // stays visible.
        loadingButton.progressBar.visibility = View.GONE
        loadingButton.text.visibility = View.VISIBLE

        // distinctUntilChanged stops repeated equal values from setting isEnabled again.
        loadingButtonViewModel.enabled
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                loadingButton.isEnabled = it
            }
    }

    /**
     * Same attributes as the overload above, but for LoadingButtonViewModel, which adds a loading
     * stream.
     */
    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
    fun bindLoadingButtonText(
            loadingButton: LoadingButton,
            loadingButtonViewModel: LoadingButtonViewModel?,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        if (loadingButtonViewModel == null) return

        loadingButton.bindViewModel(loadingButtonViewModel)

        loadingButtonViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            loadingButton.text.text = it
        }
        loadingButtonViewModel.loading.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // INVISIBLE rather than GONE keeps both views taking up space, so the button keeps its
            // size while swapping label and progress bar.
            loadingButton.progressBar.visibility = if (it) View.VISIBLE else View.INVISIBLE
            loadingButton.text.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        loadingButtonViewModel.enabled
                .distinctUntilChanged()
                .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                    loadingButton.isEnabled = it
                }
    }
}
