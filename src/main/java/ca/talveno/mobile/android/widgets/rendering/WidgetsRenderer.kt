/*
 * Contract for attaching widget views to a fragment's widgets binding and connecting them to a
 * WidgetsViewModel.
 */
package ca.talveno.mobile.android.widgets.rendering

import ca.talveno.mobile.android.databinding.FragmentWidgetsBinding

import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WidgetsRenderer {

    fun setupWidgets(binding: FragmentWidgetsBinding, widgetsViewModel: WidgetsViewModel)
}
