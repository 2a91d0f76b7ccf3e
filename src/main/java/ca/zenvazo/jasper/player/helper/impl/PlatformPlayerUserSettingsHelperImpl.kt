/*
 * Applies the user's stored player settings to the platform player. applyInitialUserSettings sets
 * volume and mute right away. applyInitialContentDependentUserSettings passes the initial quality
 * level to the player now and defers playback speed until playback actually starts. For the
 * deferred part, a promise combines the live flag, the native player stream and a state stream
 * filtered to PLAYING. When that promise succeeds, applyPlaybackSpeed runs with the combined
 * triple, and cancellableManager bounds how long the wait can last.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.getPlaybackSpeedsOrDefault
import ca.zenvazo.jasper.api.config.models.playbackSpeedsOrDefault
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class PlatformPlayerUserSettingsHelperImpl(
    private val brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val platformPlayer: JasperPlatformPlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val nativePlayer: Publisher<Any?>,
    private val cancellableManager: CancellableManager
) : PlatformPlayerUserSettingsHelper {

    override fun applyInitialContentDependentUserSettings(
        isLive: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>
    ) {

        // This only registers the promise and returns. The speed is applied later, once all three
        // streams have produced a value and the state is PLAYING.
        subscribeToPlaybackStart(isLive, playerState)
        applyQualityLevel()
    }

    /**
     * The triple holds, in order, the live flag, the native player value and the player state.
     * Only the live flag is read here.
     */
    private fun applyPlaybackSpeed(triple: Triple<Boolean, Any?, JasperPlayerState>) {
        if (triple.first) {
            // Playback speed doesn't apply for live contents
            return
        }
        val playbackSpeed = userSettingsUseCase.playbackSpeed
        // The speed is applied only when three things hold: a speed is stored, the brand config
        // enables the feature (a null config counts as disabled), and the stored speed is in the
        // configured or default list. For example, a stored 1.5 that is not in the list leaves the
        // player's speed unchanged.
        if (playbackSpeed != null && brandPlayerConfiguration?.isPlaybackSpeedEnabled == true &&
            brandPlayerConfiguration.playbackSpeedsOrDefault.contains(playbackSpeed)
        ) {
            platformPlayer.setPlaybackSpeed(playbackSpeed)
        }
    }

    override fun applyInitialUserSettings(playbackInformation: JasperPlaybackInformation) {
        applyVolume()
        applyMuteState(playbackInformation.startMuted)
    }

    private fun applyVolume() {
        // Nothing is set when no volume is stored. The stored value goes through toInt before
        // reaching the player.
        userSettingsUseCase.volume?.let { platformPlayer.setVolume(it.toInt()) }
    }

    private fun applyQualityLevel() {
        val qualityLevel = userSettingsUseCase.qualityLevel
        // setInitialQualityLevel is still called with null when no quality is stored. Whatever
        // fromString returns is passed on as is.
        val qualitySetting = if (qualityLevel != null) {
            JasperVideoQuality.fromString(qualityLevel)
        } else {
            null
        }
        platformPlayer.setInitialQualityLevel(qualitySetting)
    }

    private fun applyMuteState(shouldStartMuted: Boolean) {
        // startMuted from the playback information takes priority over the stored preference.
        // Otherwise the stored mute value is applied only if one exists, and the player is left
        // untouched when it is null.
        if (shouldStartMuted) {
            platformPlayer.setMute(true)
        } else {
            userSettingsUseCase.muted?.let {
                platformPlayer.setMute(it)
            }
        }
    }

    private fun subscribeToPlaybackStart(
        isLive: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>
    ) {
        // Wait for the playing state to be sure that it's not buffering or loading.
        Promise.from(
            safeCombine(isLive, nativePlayer, playerState.filter { it == JasperPlayerState.PLAYING }),
            cancellableManager
        )
            .onSuccess { applyPlaybackSpeed(it) }
    }
}
