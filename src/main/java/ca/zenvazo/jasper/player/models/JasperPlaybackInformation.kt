/*
 * Bundles the inputs for starting one playback: the originating request, manifest and content
 * metadata, destination, start position, mute and described-video flags, and performance
 * restrictions.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Every property must be passed except streamingControlConfiguration, which defaults to null;
 * startPositionInSeconds is a Double, so fractional seconds such as 12.5 are kept.
 */
@JasperInternalAPI
@Instrumented
data class JasperPlaybackInformation(
  val playbackRequest: JasperPlaybackRequest,
  val autoPlayStrategy: String?,
  val manifestMetadata: JasperManifestMetadata,
  val contentMetadata: JasperContentMetadata,
  val destination: String,
  val startPositionInSeconds: Double,
  val startMuted: Boolean,
  val shouldStartWithDescribedVideoActive: Boolean,
  val performanceRestrictions: JasperPlaybackPerformanceRestrictions,
  val streamingControlConfiguration: JasperStreamingControlConfiguration? = null,
)
