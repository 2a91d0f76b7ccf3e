/*
 * Lets data binding layouts set viewModel and lifecycleOwnerWrapper on a TvPanelButtonContainer;
 * by default the adapter applies only when both attributes are present, and it passes them to the
 * view's own bind.
 */
package ca.zenvazo.jasper.common.ui

import androidx.databinding.BindingAdapter

import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.jvm.JvmStatic

@Instrumented
object JasperTvPanelButtonContainerBinder {

    @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(
        view: TvPanelButtonContainer,
        viewModel: JasperPanelButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        view.bind(viewModel, lifecycleOwnerWrapper)
    }
}
