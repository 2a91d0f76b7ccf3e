/*
 * Blocks AirPlay playback when configuration or an ad rule disallows it, by publishing an error on
 * the shared player error subject. It watches whether AirPlay is streaming, whether the content is
 * live, and the content metadata. Each combined emission either picks an error or none. An error
 * is published only if one is not already held. Clearing a held error triggers a reload with
 * RELOAD_AFTER_ERROR. The atomic currentError remembers what this monitor published, so the reload
 * happens only while that error type is still the player's error. The subscription lasts as long
 * as the CancellableManager given to startMonitoring.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.monitor.AirPlayActivityMonitor
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

internal class DisabledAirPlayActivityMonitor(
    private val jasperPlayerError: BehaviorSubject<JasperPlayerError>,
    private val isAirPlayStreaming: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    private val configuration: JasperConfigurationProvider?,
    private val contentMetadata: Publisher<JasperContentMetadata>,
    private val reloadWithContext: (JasperPlaybackSessionContext) -> Unit
) : AirPlayActivityMonitor {

    /**
     * Error this monitor published and has not yet cleared; null otherwise.
     */
    private val currentError = atomic<JasperPlayerError?>(null)

    override fun startMonitoring(
        cancellableManager: CancellableManager
    ) {
        isAirPlayStreaming
            .safeCombine(isLive, contentMetadata)
            .subscribe(cancellableManager) { (isAirPlayStreaming, isLive, contentMetadata) ->
                if (isAirPlayStreaming) {
                    // The configuration check comes first, so when both apply the general
                    // AIRPLAY_NOT_SUPPORTED wins over the ad-rule error.
                    val error = when {
                        isAirPlayDisabledFor(isLive) -> {
                            JasperPlayerError(JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED)
                        }
                        contentMetadata.shouldPreventAirplayPlaybackBecauseOfAdRule(configuration) -> {
                            JasperPlayerError(JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE)
                        }
                        else -> null
                    }
                    // No error means AirPlay is allowed now, so any error this monitor published
                    // is cleared and playback reloaded.
                    when (error) {
                        null -> reloadAfterErrorCleared()
                        else -> showErrorIfNone(error)
                    }
                } else {
                    // AirPlay stopped streaming: same clearing path, which does nothing if this
                    // monitor holds no error.
                    reloadAfterErrorCleared()
                }
            }
    }

    private fun isAirPlayDisabledFor(isLive: Boolean): Boolean {
        // A null configuration or a missing airplay section counts as disabled, since the
        // comparison with true fails.
        val isLiveAirPlayEnabled = configuration?.playerConfiguration?.airplay?.enabledForLive == true
        val isVodAirPlayEnabled = configuration?.playerConfiguration?.airplay?.enabledForVOD == true

        // && binds tighter than ||. For example, isLive true with enabledForLive false gives true,
        // and isLive false with enabledForVOD true gives false.
        return isLive && !isLiveAirPlayEnabled || !isLive && !isVodAirPlayEnabled
    }

    private fun reloadAfterErrorCleared() {
        getCurrentError()?.let {
            setCurrentError(null)
            // The player error may have been replaced since this error was set
            if (it.type == jasperPlayerError.value?.type) {
                reloadWithContext(
                    JasperPlaybackSessionContext(
                        JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR
                    )
                )
            }
        }
    }

    private fun getCurrentError() = currentError.value

    private fun showErrorIfNone(error: JasperPlayerError) {
        // Elvis binds tighter than !=, so this reads: this monitor holds an error and the
        // subject's type, with null taken as NOT_SET, is not NOT_SET. When either part fails, the
        // new error is stored and published, replacing whatever the subject held.
        val hasPlayerError = getCurrentError() != null && jasperPlayerError.value?.type
            ?: JasperPlayerErrorType.NOT_SET != JasperPlayerErrorType.NOT_SET
        if (!hasPlayerError) {
            setCurrentError(error)
            jasperPlayerError.value = error
        }
    }

    private fun setCurrentError(error: JasperPlayerError?) {
        currentError.value = error
    }
}
