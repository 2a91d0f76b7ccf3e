/*
 * Declares the contract for the skip-breaks button, a view model that exposes a label and an
 * image.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperSkipBreaksButtonViewModel : ViewModel {
    val label: LabelViewModel
    val image: ImageViewModel
}
