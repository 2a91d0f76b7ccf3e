/*
 * Contract for a stream of custom interruption states; the companion holds one shared fallback
 * whose stream emits NONE.
 */
package ca.zenvazo.jasper.services

import ca.zenvazo.jasper.JasperInternalAPI

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCustomInterruptionsService {
    val customInterruption: Publisher<JasperCustomInterruption>

    companion object {
        private val noneService = NoJasperCustomInterruptionsService()
        internal val none: NoJasperCustomInterruptionsService
            get() = noneService
    }
}
