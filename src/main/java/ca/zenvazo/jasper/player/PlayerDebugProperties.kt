/*
 * Declares six Publisher streams for debug views. Three are Boolean flags for advanced settings
 * and the two overlays, two are nullable (performance restrictions and IMA parameters), and one
 * reports whether the thumbnail is overridden.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperIMAParameters

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface PlayerDebugProperties {
    val advancedSettingsAvailable: Publisher<Boolean>
    val debugOverlayVisible: Publisher<Boolean>
    val performanceOverlayVisible: Publisher<Boolean>
    val playbackPerformanceRestrictions: Publisher<JasperPlaybackPerformanceRestrictions?>
    val currentIMAParameters: Publisher<JasperIMAParameters?>
    val isThumbnailOverridden: Publisher<Boolean>
}
