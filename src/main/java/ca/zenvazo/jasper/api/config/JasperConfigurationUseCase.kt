/*
 * Exposes the configuration provider as a stream rather than as a single value.
 */
package ca.zenvazo.jasper.api.config

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface JasperConfigurationUseCase {
    val configurationProvider: Publisher<JasperConfigurationProvider>
}
