/*
 * Supplies the inactive up-next card. hidden emits true, the title, subtitle and image streams
 * each emit an empty string, and both actions are empty lambdas.
 */
package ca.zenvazo.jasper.cast.usecase

import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class NoJasperCastUpNextUseCase : JasperCastUpNextUseCase {
    override val hidden: Publisher<Boolean> = true.just()
    override val contentTitle: Publisher<String> = "".just()
    override val contentSubtitle: Publisher<String> = "".just()
    override val imageUrl: Publisher<String> = "".just()
    override val playNextContent = {}
    override val stopNextContent = {}
}
