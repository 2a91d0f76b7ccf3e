/*
 * Holds the two callbacks the entry point chooses between: a full player with an optional error,
 * or a preview player.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperKorePlayerEntryPointDelegate(
    val createPlayer: (JasperConfigurationProvider, Throwable?) -> Unit,
    val createPreviewPlayer: (JasperConfigurationProvider) -> Unit
)
