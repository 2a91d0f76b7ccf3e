/*
 * Contract for the cast skip control: a message label, a skip image, and a hidden-state publisher
 * that implementations also use to decide accessibility exposure.
 */
package ca.zenvazo.jasper.viewmodels.cast.skip

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
public interface JasperCastSkipViewModel : ViewModel {
    public val messageLabel: LabelViewModel
    public val skipImage: ImageViewModel
    /**
     * CastSkipViewModelImpl inverts this value for isAccessibilityElement.
     */
    public val customHiddenPublisher: Publisher<Boolean>
}
