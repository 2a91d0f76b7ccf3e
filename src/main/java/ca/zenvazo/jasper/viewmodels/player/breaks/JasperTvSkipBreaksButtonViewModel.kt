/*
 * Describes the TV skip button view model: a label, a publisher of Android TV accessibility hints,
 * and a publisher of accessibility role strings.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvSkipBreaksButtonViewModel : ViewModel {
    val label: LabelViewModel

    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>

    val accessibilityRole: Publisher<String>
}
