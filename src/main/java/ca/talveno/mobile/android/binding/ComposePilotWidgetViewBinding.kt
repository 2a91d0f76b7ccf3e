/*
 * Lets data-binding layouts set a ComposePilotWidgetView's view model through the pilot_view_model
 * attribute.
 */
package ca.talveno.mobile.android.binding

import androidx.databinding.BindingAdapter
import com.evtara.media.sdk.viewmodel.widgets.PilotWidgetContentViewModel

@Suppress("UNUSED")
object ComposePilotWidgetViewBinding {

    @BindingAdapter("pilot_view_model")
    @JvmStatic
    fun bindPilotViewModel(composeView: ComposePilotWidgetView, viewModel: PilotWidgetContentViewModel?) {
        // A null value blanks the widget.
        composeView.viewModel = viewModel
    }
}
