/*
 * Declares the TV stall recovery button: a label, a published accessibility role and a nullable
 * Android TV accessibility hint stream, on top of ViewModel.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvStallRecoveryButtonViewModel : ViewModel {
    val label: LabelViewModel
    val accessibilityRole: Publisher<String>
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>
}
