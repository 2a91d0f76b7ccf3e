/*
 * Pairs a display label with the Float playback rate it selects. It is used as the entries of the
 * TV speed options.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
public data class JasperPlaybackSpeed(
    public val label: String,
    public val value: Float
)
