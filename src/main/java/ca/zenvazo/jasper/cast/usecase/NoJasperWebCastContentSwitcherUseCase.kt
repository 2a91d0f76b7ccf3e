/*
 * Supplies the inactive content switcher. castContentItem emits JasperCastContentItem.none once,
 * and updateCastContent ignores its request, so the stream never changes.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.player.models.JasperCastRequest

import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class NoJasperWebCastContentSwitcherUseCase : JasperWebCastContentSwitcherUseCase {
    override val castContentItem: Publisher<JasperCastContentItem> = JasperCastContentItem.none.just()
    override val updateCastContent = { _: JasperCastRequest -> }
}
