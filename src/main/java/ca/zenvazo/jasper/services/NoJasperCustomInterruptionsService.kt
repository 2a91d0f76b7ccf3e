/*
 * No-op interruption source whose stream emits the single value NONE, so subscribers see no
 * interruption.
 */
package ca.zenvazo.jasper.services

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class NoJasperCustomInterruptionsService : JasperCustomInterruptionsService {
    override val customInterruption: Publisher<JasperCustomInterruption> =
        JasperCustomInterruption.NONE.just()
}
