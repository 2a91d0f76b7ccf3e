/*
 * Exposes a stream of custom interruptions for subscribers to react to.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.services.JasperCustomInterruption
import org.reactivestreams.Publisher

interface JasperCustomInterruptionsUseCase {
    val customInterruption: Publisher<JasperCustomInterruption>
}
