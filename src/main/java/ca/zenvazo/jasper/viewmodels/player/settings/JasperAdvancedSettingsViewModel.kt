/*
 * Declares what an advanced-settings panel exposes: a title with an icon, debug and performance
 * overlay buttons in web and mobile variants, and publishers for overlay visibility and emptiness.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
public interface JasperAdvancedSettingsViewModel : ViewModel {
    /**
     * The web variants are typed as JasperLabelButtonViewModel, while the mobile variants are
     * plain ButtonViewModel.
     */
    public val debugOverlayButtonWeb: JasperLabelButtonViewModel
    public val performanceOverlayButtonMobile: ButtonViewModel
    public val performanceOverlayButtonWeb: JasperLabelButtonViewModel
    public val debugOverlayButtonMobile: ButtonViewModel
    public val titleIcon: ImageViewModel
    public val title: LabelViewModel
    public val isPerformanceOverlayVisible: Publisher<Boolean>
    public val isDebugOverlayVisible: Publisher<Boolean>
    public val isEmpty: Publisher<Boolean>
}
