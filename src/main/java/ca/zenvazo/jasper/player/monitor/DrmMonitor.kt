/*
 * Reports when tvOS playback becomes obscured for lacking external protection and when it clears.
 * It keeps the last value so that a restore is signalled only after a degradation.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlatform
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

@Instrumented
public class DrmMonitor internal constructor(
    private val platform: JasperPlatform,
    private val isPlaybackObscuredDueToInsufficientExternalProtection: Publisher<Boolean>,
    private val monitorDrmDegradedCancellableManagerProvider: CancellableManagerProvider
) {
    private val degraded = atomic(false)

    /**
     * Does nothing on other platforms. Each call cancels the previous subscription and resets the
     * flag; for example, false, true, false gives no call, then onDegraded, then onRestored.
     */
    internal fun monitorDrmDegradation(onDegraded: () -> Unit, onRestored: () -> Unit) {
        if (platform != JasperPlatform.TVOS) return

        val cancellableManager = monitorDrmDegradedCancellableManagerProvider.cancelPreviousAndCreate()
        degraded.value = false
        isPlaybackObscuredDueToInsufficientExternalProtection.distinctUntilChanged().subscribe(cancellableManager) { degradedValue ->
            when {
                degradedValue -> onDegraded()
                degraded.value -> onRestored()
            }
            degraded.value = degradedValue
        }
    }
}
