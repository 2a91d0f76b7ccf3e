/*
 * Exposes the cast player configuration and the general configuration provider as two separate
 * streams, so each one can be subscribed to on its own.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperCastConfigurationUseCase {
    val castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration>
    val configuration: Publisher<JasperConfigurationProvider>
}
