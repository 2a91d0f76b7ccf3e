/*
 * Contract for renderers that first build the widget list inside a cluster-widget fragment binding
 * with setupWidgets, then refresh it against a view model and lifecycle owner with updateWidgets.
 */
package ca.talveno.mobile.android.widgets.rendering

import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.databinding.FragmentClusterWidgetBinding
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ClusterWidgetRenderer {
    fun setupWidgets(
        binding: FragmentClusterWidgetBinding,
        widgetsViewModel: WidgetsViewModel,
        lifecycleOwner: LifecycleOwner,
    )
    fun updateWidgets(
        binding: FragmentClusterWidgetBinding,
        widgetsViewModel: WidgetsViewModel,
        lifecycleOwner: LifecycleOwner,
    )
}
