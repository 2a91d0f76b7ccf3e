/*
 * Pairs a stream of the content item being cast with a lambda that replaces it from a new cast
 * request. Readers observe castContentItem while writers call updateCastContent. The none instance
 * is the inactive default.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.player.models.JasperCastRequest

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperWebCastContentSwitcherUseCase {
    val castContentItem: Publisher<JasperCastContentItem>
    val updateCastContent: (JasperCastRequest) -> Unit

    @JasperInternalAPI
    companion object {
        @JasperInternalAPI
        internal val none: JasperWebCastContentSwitcherUseCase = NoJasperWebCastContentSwitcherUseCase()
    }
}
