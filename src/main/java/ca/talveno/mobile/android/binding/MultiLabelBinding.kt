/*
 * Data binding adapter for a MultiLabelButton: a null view model is ignored; otherwise the view
 * model's action is bound to the button and the view model with its lifecycle owner wrapper is
 * passed to the button's setVariables.
 */
package ca.talveno.mobile.android.binding

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.view.MultiLabelButton
import com.evtara.media.sdk.viewmodel.components.MultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction

object MultiLabelBinding {

    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
    fun bindLoadingButtonText(
            multiLabelButton: MultiLabelButton,
            multiLabelButtonViewModel: MultiLabelButtonViewModel?,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        if (multiLabelButtonViewModel == null) return

        multiLabelButton.bindAction(multiLabelButtonViewModel, lifecycleOwnerWrapper)
        multiLabelButton.setVariables(multiLabelButtonViewModel, lifecycleOwnerWrapper)
    }
}
