/*
 * Describes the skip-breaks view model: a skip button plus a publisher of the skip message
 * strings.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperSkipBreaksViewModel : ViewModel {
    val skipButton: JasperSkipBreaksButtonViewModel

    val skipMessage: Publisher<String>
}
