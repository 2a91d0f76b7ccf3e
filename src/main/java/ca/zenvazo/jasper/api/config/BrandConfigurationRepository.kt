/*
 * Exposes the brand configuration as a Publisher, so callers subscribe to it instead of reading a
 * single value.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface BrandConfigurationRepository {
    val brandConfiguration: Publisher<JasperBrandConfiguration>
}
