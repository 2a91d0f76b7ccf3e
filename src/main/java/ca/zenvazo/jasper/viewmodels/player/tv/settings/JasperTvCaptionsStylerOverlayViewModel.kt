/*
 * Contract for a TV list overlay that styles captions. Its rows come from ListViewModel. Extra
 * streams expose the current caption style configuration and the row that starts selected. It also
 * carries fixed accessibility strings and a preview label.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperTvCaptionsStylerOverlayViewModel : ListViewModel<ListItemViewModel> {
    val panelType: JasperPanel
    val currentCaptionsStyle: Publisher<JasperTvCaptionsStyleConfiguration>
    val firstSelectedIndex: Publisher<Int>
    val accessibilityTitle: String
    val previewLabel: LabelViewModel
    val fireTvAccessibilityLabelSuffix: String
}
