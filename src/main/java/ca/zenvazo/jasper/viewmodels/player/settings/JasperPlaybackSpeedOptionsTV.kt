/*
 * Bundles a title with the ordered list of playback speeds offered on TV. It is emitted through
 * speedOptionsTV of the playback speeds view model.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
public data class JasperPlaybackSpeedOptionsTV(
    public val title: String,
    public val options: List<JasperPlaybackSpeed>
)
