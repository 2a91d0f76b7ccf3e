/*
 * Contract for a TV option-list panel, such as the audio track, text track and playback speed
 * panels. Its option rows come from ListViewModel. The selected index and the accessibility suffix
 * are streamed. It also has an icon and title header and one extra button for an added action.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperTvPanelOverlayViewModel : ListViewModel<JasperOptionListItemViewModel> {
    val panelType: JasperPanel
    val titleIcon: ImageViewModel
    val title: LabelViewModel
    val currentSelectedIndex: Publisher<Int>
    val fireTvAccessibilityLabelSuffix: Publisher<String>
    val extraOptionButton: ButtonViewModel
}
