/*
 * Provides a placeholder web-cast content source whose streams each emit one fixed value: an empty
 * id, the none content item, and not muted.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.cast.JasperCastContentItem

import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NoJasperWebCastCurrentContentUseCase : JasperWebCastCurrentContentUseCase {
    override val currentContentId = just("")
    override val castContentItem = just(JasperCastContentItem.none)
    override val isMuted = just(false)
}
