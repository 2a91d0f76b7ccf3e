/*
 * Republishes the custom interruptions service's interruption stream through shared(), built once
 * at construction, so this use case hands out one wrapped publisher instead of the service's raw
 * one.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.player.JasperCustomInterruptionsUseCase
import ca.zenvazo.jasper.services.JasperCustomInterruption
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService
import com.dralanor.trikot.streams.reactive.shared
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class CustomInterruptionsUseCaseImpl(
    jasperCustomInterruptionsService: JasperCustomInterruptionsService
) : JasperCustomInterruptionsUseCase {
    override val customInterruption: Publisher<JasperCustomInterruption> = jasperCustomInterruptionsService.customInterruption.shared()
}
