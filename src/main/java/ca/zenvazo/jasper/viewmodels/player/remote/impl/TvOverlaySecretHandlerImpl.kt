/*
 * Tracks TV remote actions against the key sequence of the overlay type and runs a callback once
 * the whole sequence is entered in order. acknowledgeAction moves an atomic index forward on each
 * matching action and resets it on a wrong one. Each accepted action is also pushed into a
 * behavior subject, and its debounced output resets the index, so a pause between keys restarts
 * the sequence. When advanced settings availability is NEVER, the handler stays disabled and no
 * debounce subscription is made.
 */
package ca.zenvazo.jasper.viewmodels.player.remote.impl

import ca.zenvazo.jasper.api.config.models.JasperAdvancedSettingsAvailability
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandlerType

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.subscribe

import io.ktor.util.reflect.instanceOf

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

internal class TvOverlaySecretHandlerImpl(
    cancellableManager: CancellableManager,
    advancedSettingsAvailability: JasperAdvancedSettingsAvailability,
    private val overlayType: TvOverlaySecretHandlerType,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : TvOverlaySecretHandler {

    private val sequenceIndex = atomic(0)
    private val isEnabled = atomic(true)
    private val lastRemoteAction = Publishers.behaviorSubject<JasperTvGenericRemoteAction?>()

    init {
        // Nothing sets isEnabled back to true, so with NEVER every action is ignored for the life
        // of the handler.
        if (advancedSettingsAvailability == JasperAdvancedSettingsAvailability.NEVER) {
            isEnabled.value = false
        } else {
            // Restart the sequence when no matching key follows in time
            lastRemoteAction.debounce(debounceDuration, timerFactory)
                .subscribe(cancellableManager) { sequenceIndex.value = 0 }
        }
    }

    override fun acknowledgeAction(
        remoteAction: JasperTvGenericRemoteAction,
        onSecretGestureCompleted: () -> Unit,
    ) {
        if (isEnabled.value) {
            // getOrNull gives null when the index is past the end, for example with an empty key
            // sequence, and that case resets to zero.
            val nextKey = overlayType.keySequence.getOrNull(sequenceIndex.value)

            if (nextKey != null) {
                // Keys are matched by type, so any instance of the expected action class counts.
                if (remoteAction.instanceOf(nextKey)) {
                    sequenceIndex.value = sequenceIndex.value + 1
                    // For a three-key sequence, the third match brings the index to 3, which
                    // equals the size, so the index wraps to 0 before the callback runs.
                    if (sequenceIndex.value == overlayType.keySequence.size) {
                        sequenceIndex.value = 0
                        onSecretGestureCompleted.invoke()
                    }
                    // Only accepted keys emit here, so each accepted key restarts the debounce
                    // timer and wrong keys do not.
                    lastRemoteAction.value = remoteAction
                } else {
                    // A wrong key drops all progress, and that key is not checked again as the
                    // first key of a new attempt.
                    sequenceIndex.value = 0
                }
            } else {
                sequenceIndex.value = 0
            }
        }
    }

    private companion object {
        /**
         * Longest gap allowed between matching keys before the debounced reset fires.
         */
        val debounceDuration: Duration = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
