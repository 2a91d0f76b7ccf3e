/*
 * Connects the view_model layout attribute to ComposeVMDWidgetViewModelView.
 */
@file:JvmName("ComposeVMDWidgetViewModelViewKt")

package ca.talveno.mobile.android.binding

import androidx.databinding.BindingAdapter

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel

@BindingAdapter("view_model")
fun bind(composeView: ComposeVMDWidgetViewModelView, viewModel: VMDWidgetContentViewModel?) {
	// Null is ignored, so the view keeps its previous view model.
	if (viewModel == null) return
	composeView.viewModel = viewModel
}
