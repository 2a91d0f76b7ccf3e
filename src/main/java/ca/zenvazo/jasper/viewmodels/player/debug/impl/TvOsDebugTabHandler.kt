/*
 * Builds two buttons that show a fixed label with the app version and the device model. Each tap
 * adds one to that button's own atomic counter and then checks whether the debug overlay should
 * open. Taps on the two buttons may come in any order, and the counters keep their values between
 * taps. The onShow callback fires once both counters reach four, and then both counters go back to
 * zero.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.button
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic

@Instrumented
class TvOsDebugTabHandler(
    i18N: I18N,
    jasperVersionName: String,
    model: String,
    private val onShow: () -> Unit,
) {
    /**
     * Both counters start at zero and change only by one per tap or by the reset in
     * checkDebugUnlock.
     */
    private val versionTapCount = atomic(0)
    private val deviceModelTapCount = atomic(0)

    private fun getDeviceModelTapCount() = deviceModelTapCount.value

    private fun getVersionTapCount() = versionTapCount.value

    private fun setDeviceModelTapCount(int: Int) {
        deviceModelTapCount.value = int
    }

    private fun setVersionTapCount(int: Int) {
        versionTapCount.value = int
    }

    private val jasperVersionButton = button {
        // The text is emitted once through just, so it is the translated label, a colon, then the
        // version string passed at construction.
        text = just(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_VERSION_LABEL) + ": $jasperVersionName")

        // The tap is counted before checkDebugUnlock runs, so the tap that reaches four is the one
        // that opens the overlay.
        action = just(
            ViewModelAction(action = {
                setVersionTapCount(getVersionTapCount() + 1)
                checkDebugUnlock()
            }),
        )
    }

    private val deviceModelButton = button {
        text = just(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_DEVICE_MODEL) + ": $model")

        action = just(
            ViewModelAction(action = {
                setDeviceModelTapCount(getDeviceModelTapCount() + 1)
                checkDebugUnlock()
            }),
        )
    }

    // Shows the debug overlay once both buttons were tapped at least four times, then resets the counters.
    private fun checkDebugUnlock() {
        // For example, seven version taps and three model taps show nothing; the fourth model tap
        // passes both checks. The extra version taps are discarded by the reset.
        if (getVersionTapCount() >= 4 && getDeviceModelTapCount() >= 4) {
            setVersionTapCount(0)
            setDeviceModelTapCount(0)
            onShow()
        }
    }

    /**
     * Returns the same button instance on every read.
     */
    val tvOSJasperVersionButton
        get() = jasperVersionButton
    val tvOSDeviceModelButton
        get() = deviceModelButton
}
