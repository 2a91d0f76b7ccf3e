/*
 * Builds the AirPlay activity monitors that suit a platform. On iOS it returns two monitors that
 * share the same error subject and AirPlay-streaming stream: first a
 * DisabledAirPlayActivityMonitor, which also gets the live, configuration and metadata inputs and
 * the reload callback, then an OfflineAirPlayActivityMonitor, which also gets the playback session
 * stream. On any other platform the list is empty.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.monitor.impl.DisabledAirPlayActivityMonitor
import ca.zenvazo.jasper.player.monitor.impl.OfflineAirPlayActivityMonitor
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import org.reactivestreams.Publisher

internal object AirplayActivityMonitorFactory {

    /**
     * Only JasperPlatform.IOS passes; every other platform value is treated as non-iOS.
     */
    private fun isIosPlatform(platform: JasperPlatform) =
        platform == JasperPlatform.IOS

    /**
     * No input is checked here; a null configuration is handed to the disabled monitor as it is.
     */
    internal fun buildAirPlayActivityMonitors(
        platform: JasperPlatform,
        jasperPlayerError: BehaviorSubject<JasperPlayerError>,
        isAirPlayStreaming: Publisher<Boolean>,
        playbackSession: Publisher<JasperPlaybackSession>,
        isLive: Publisher<Boolean>,
        configuration: JasperConfigurationProvider?,
        contentMetadata: Publisher<JasperContentMetadata>,
        reloadWithContext: (JasperPlaybackSessionContext) -> Unit,
    ): List<AirPlayActivityMonitor> {

        // A new list is built on each call, so callers never share monitor instances.
        val airPlayActivityMonitors = mutableListOf<AirPlayActivityMonitor>()

        // Disabled and Offline monitors are only built for iOS.
        if (isIosPlatform(platform = platform)) {
            airPlayActivityMonitors.add(
                DisabledAirPlayActivityMonitor(
                    jasperPlayerError = jasperPlayerError,
                    isAirPlayStreaming = isAirPlayStreaming,
                    isLive = isLive,
                    configuration = configuration,
                    contentMetadata = contentMetadata,
                    reloadWithContext = reloadWithContext,
                ),
            )
            airPlayActivityMonitors.add(
                OfflineAirPlayActivityMonitor(
                    jasperPlayerError = jasperPlayerError,
                    isAirPlayStreaming = isAirPlayStreaming,
                    playbackSession = playbackSession,
                ),
            )
        }

        // Returned as a read-only List, so callers cannot add or remove monitors through it.
        return airPlayActivityMonitors
    }
}
