/*
 * Copies manual track selections from the platform player into the user settings, then passes each
 * selection to the matching callback. Automatic selections are filtered out, and a selection equal
 * to the previous one is dropped. Both subscriptions live in the given CancellableManager, so each
 * call to monitorUserSettings adds two more.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.models.JasperManualTVOSSelection
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.UserSettingsMonitor
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TVOSUserSettingsMonitor(
    private val platformPlayer: JasperPlatformPlayer,
    private val onTextTrackChangedFromInteraction: (String) -> Unit,
    private val onAudioTrackChangedFromInteraction: (JasperPlayerTrack.Audio) -> Unit,
    private val cancellableManager: CancellableManager,
) : UserSettingsMonitor {
    override fun monitorUserSettings(userSettingsUseCase: JasperUserSettingsUseCase) {
        // Closed captions count as active for any selected language except the value "none", and
        // that value is still passed to the callback.
        platformPlayer.manuallySelectedTextTrackLanguage
            .filter { it.isManualSelection }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { selectedTextTrackLanguage: JasperManualTVOSSelection<String> ->
                userSettingsUseCase.closedCaptionsActive = selectedTextTrackLanguage.value != "none"
                onTextTrackChangedFromInteraction(selectedTextTrackLanguage.value)
            }

        // Described video follows the chosen audio track's flag, which is updated before the
        // callback runs.
        platformPlayer.manuallySelectedAudioTrack
            .filter { it.isManualSelection }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { newManuallySelectedAudioTrack: JasperManualTVOSSelection<JasperPlayerTrack.Audio> ->
                userSettingsUseCase.describedVideoActive = newManuallySelectedAudioTrack.value.isDescribedVideo
                onAudioTrackChangedFromInteraction(newManuallySelectedAudioTrack.value)
            }
    }
}
