/*
 * Data binding adapter that sets the header view's view model from the widgetHeaderViewModel
 * layout attribute, null included.
 */
@file:JvmName("WidgetHeaderComposeViewKt")

package ca.talveno.mobile.android.widgets

import androidx.databinding.BindingAdapter

import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel

@BindingAdapter("widgetHeaderViewModel")
fun WidgetHeaderComposeView.bindWidgetHeaderViewModel(viewModel: WidgetHeaderViewModel?) {
    this.viewModel = viewModel
}
