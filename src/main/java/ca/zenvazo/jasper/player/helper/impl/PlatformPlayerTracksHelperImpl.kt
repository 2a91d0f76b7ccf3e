/*
 * Chooses and applies audio and text tracks on the platform player from user settings, watch
 * preferences and closed-caption configuration. applyInitialTracksSettings is the entry point. It
 * first writes language and surround settings into the user settings use case, then waits for
 * WebVTT validation and tracks to set captions, and finally picks an audio track. Track selection
 * reads the settings just written, so this order matters. preferencesApplied limits the
 * playback-language defaults and the surround default to the first call on this instance, while
 * watch preferences overwrite the languages on every call.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.getUseWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.helper.PlatformPlayerTracksHelper
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import ca.zenvazo.jasper.viewmodels.player.language.getTextTrack
import ca.zenvazo.jasper.viewmodels.player.language.textTracks

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

@Instrumented
class PlatformPlayerTracksHelperImpl(
    private val configuration: JasperConfigurationProvider,
    private val platformPlayer: JasperPlatformPlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val cancellableManager: CancellableManager
) : PlatformPlayerTracksHelper {
    /**
     * Holds the last requested caption state. It is set before the tracks arrive, so it reflects
     * the request even when no text track is applied.
     */
    override var textTrackActive: Boolean = false
    /**
     * Stays false until applyWatchPreferences or applyPlaybackLanguage first runs.
     */
    private val preferencesApplied: AtomicBoolean = atomic(false)
    /**
     * Gives each monitorWebVTTValidationState call a fresh manager. It is registered with the
     * outer manager, so cancelling that manager also ends the current subscription.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also(cancellableManager::add)

    override fun setTextTrackActive(active: Boolean, onChange: ((textTrack: JasperPlayerTrack.Text) -> Unit)?) {
        this.textTrackActive = active
        // When the delivered text track list is empty, no track is set and onChange is not called.
        Promise.from(platformPlayer.playerTracks.textTracks(), cancellableManager)
            .onSuccess { textTracks ->
                if (textTracks.isNotEmpty()) {
                    val track = textTracks.getTextTrack(active, userSettingsUseCase)
                    platformPlayer.setTextTrack(track)
                    onChange?.invoke(track)
                }
            }
    }

    override fun monitorWebVTTValidationState(
        webVTTManifestUrl: String?,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>
    ) {
        // Cancels the previous call's subscription, so only the latest manifest's validation state
        // is watched.
        val manager = cancellableManagerProvider.cancelPreviousAndCreate()

        // Only an explicit false for WebVTT on VOD blocks this branch; a null value passes the
        // second check.
        if (configuration.playerConfiguration?.closedCaptions.isEnabled()
            && configuration.playerConfiguration?.closedCaptions?.getUseWebVTTForVODOrDefault() != false
        ) {
            // A null URL subscribes to nothing, and the earlier subscription has already been
            // cancelled above.
            webVTTManifestUrl?.let { url ->
                manifestWebVTTValidationState.subscribe(manager) { state ->
                    if (state == JasperManifestWebVTTValidationState.VALID) {
                        platformPlayer.loadExternalTextTrack(url)
                            .onSuccess {
                                // After the external track loads, the text track is reselected
                                // from the stored preference, which is treated as off when unset.
                                setTextTrackActive(userSettingsUseCase.closedCaptionsActive ?: false)
                            }
                    }
                }
            }
        }
    }

    override fun setAudioLanguage(
        isDescribedVideo: Boolean,
        isSurroundSound: Boolean,
        onChange: ((audioTrack: JasperPlayerTrack.Audio) -> Unit)?
    ) {
        Promise.from(platformPlayer.playerTracks.audioTracks().filter { it.isNotEmpty() }, cancellableManager)
            .onSuccess { audioTracks ->
                val track = audioTracks.getAudioTrack(isDescribedVideo, isSurroundSound, userSettingsUseCase)
                // Audio.none means no suitable track was found; the current audio is left
                // unchanged and onChange is not called.
                if (track != JasperPlayerTrack.Audio.none) {
                    platformPlayer.setAudioTrack(track)
                    onChange?.invoke(track)
                }
            }
    }

    override fun applyInitialTracksSettings(
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playbackLanguage: String,
        watchPreferences: WatchPreferences
    ) {
        when (watchPreferences) {
            is WatchPreferences.Value -> {
                applyWatchPreferences(watchPreferences)
            }
            else -> {
                // Example: "EN" is stored as "en".
                applyPlaybackLanguage(playbackLanguage.lowercase())
            }
        }
        observeWebVTTForClosedCaptions(manifestWebVTTValidationState)
        // Each flag requires the feature to be enabled in configuration and the user setting to be
        // true; a null user setting counts as off.
        setAudioLanguage(
            isDescribedVideo = configuration.playerConfiguration?.isDescribedVideoEnabled() == true && (userSettingsUseCase.describedVideoActive == true),
            isSurroundSound = configuration.playerConfiguration.isSurroundSoundEnabled() && (userSettingsUseCase.surroundSoundActive == true)
        )
    }

    private fun observeWebVTTForClosedCaptions(manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>) {
        // With captions disabled, the text track is left untouched.
        if (configuration.playerConfiguration?.closedCaptions.isEnabled().not()) return
        // An INVALID state forces captions off whatever the user setting is; any other state uses
        // the stored preference.
        Promise.from(
            manifestWebVTTValidationState.safeCombine(platformPlayer.playerTracks.filter { it.isNotEmpty() }),
            cancellableManager
        )
            .onSuccess { (validationState, _) ->
                val active = if (validationState == JasperManifestWebVTTValidationState.INVALID) {
                    false
                } else {
                    userSettingsUseCase.closedCaptionsActive ?: false
                }
                setTextTrackActive(active)
            }
    }

    private fun applyWatchPreferences(watchPreferences: WatchPreferences.Value) {
        userSettingsUseCase.audioLanguage = watchPreferences.audioTrackLanguageCode.lowercase()
        userSettingsUseCase.textLanguage = watchPreferences.textTrackLanguageCode?.lowercase()
        // Captions are active exactly when a text language is given. Example: "FR" gives
        // textLanguage "fr" with captions on, while null gives null with captions off.
        userSettingsUseCase.closedCaptionsActive = watchPreferences.textTrackLanguageCode != null
        // The surround default is written only the first time, so a later user change survives
        // subsequent calls.
        if (preferencesApplied.value.not()) {
            userSettingsUseCase.surroundSoundActive = configuration.playerConfiguration.isSurroundSoundEnabled()
        }
        preferencesApplied.value = true
    }

    private fun applyPlaybackLanguage(playbackLanguageCode: String) {
        // Later calls leave the languages and surround setting as they are, keeping any choice
        // made since the first call.
        if (preferencesApplied.value.not()) {
            userSettingsUseCase.audioLanguage = playbackLanguageCode
            userSettingsUseCase.textLanguage = playbackLanguageCode
            userSettingsUseCase.surroundSoundActive = configuration.playerConfiguration.isSurroundSoundEnabled()
        }
        preferencesApplied.value = true
    }
}
