/*
 * Gives access to the view model that backs the text track styling modal.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperTextTrackStylingModalComponent {
    val viewModel: JasperTextTrackStylingModalViewModel
}
