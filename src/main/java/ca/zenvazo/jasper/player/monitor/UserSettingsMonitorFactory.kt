/*
 * Chooses the user settings monitor for the running platform. On tvOS it builds a
 * TVOSUserSettingsMonitor wired to the platform player, the two track-change callbacks and the
 * cancellable manager. Every other platform gets a NoopUserSettingsMonitor.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.impl.NoopUserSettingsMonitor
import ca.zenvazo.jasper.player.monitor.impl.TVOSUserSettingsMonitor
import com.dralanor.trikot.streams.cancellable.CancellableManager

internal object UserSettingsMonitorFactory {
    internal fun createUserSettingsMonitor(
        platformPlayer: JasperPlatformPlayer,
        platformInformation: JasperPlatformInformation,
        onTextTrackChangedFromInteraction: (audioIso6391: String?) -> Unit,
        onAudioTrackChangedFromInteraction: (JasperPlayerTrack.Audio) -> Unit,
        cancellableManager: CancellableManager
    ): UserSettingsMonitor {
        // The callbacks and cancellable manager are passed on only in the tvOS branch; for any
        // other platform they are not used here.
        return when (platformInformation.platform) {
            JasperPlatform.TVOS -> TVOSUserSettingsMonitor(
                platformPlayer,
                onTextTrackChangedFromInteraction,
                onAudioTrackChangedFromInteraction,
                cancellableManager
            )
            else -> NoopUserSettingsMonitor()
        }
    }
}
