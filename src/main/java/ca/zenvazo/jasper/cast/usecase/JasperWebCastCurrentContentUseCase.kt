/*
 * Offers a read-only view of a web cast: the current content id, its content item and the muted
 * flag, all as streams with no setter. The none instance is the inactive default.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.cast.JasperCastContentItem

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperWebCastCurrentContentUseCase {
    val currentContentId: Publisher<String>
    val castContentItem: Publisher<JasperCastContentItem>
    val isMuted: Publisher<Boolean>

    @JasperInternalAPI
    companion object {
        @JasperInternalAPI
        internal val none: JasperWebCastCurrentContentUseCase = NoJasperWebCastCurrentContentUseCase()
    }
}
