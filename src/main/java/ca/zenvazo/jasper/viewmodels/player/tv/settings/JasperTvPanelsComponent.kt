/*
 * Lifecycle-aware component that gives the TV player the view model grouping its settings panels.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperTvPanelsComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperTvPanelsViewModel
}
