/*
 * Exposes what an up-next card reads: the hidden flag, title, subtitle and image URL as streams,
 * plus two action lambdas that start or cancel the next content. The companion's none instance is
 * the inactive default.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperCastUpNextUseCase {
    val hidden: Publisher<Boolean>
    val contentTitle: Publisher<String>
    val contentSubtitle: Publisher<String>
    val imageUrl: Publisher<String>
    val playNextContent: () -> Unit
    val stopNextContent: () -> Unit

    @JasperInternalAPI
    companion object {
        @JasperInternalAPI
        internal val none: JasperCastUpNextUseCase = NoJasperCastUpNextUseCase()
    }
}
