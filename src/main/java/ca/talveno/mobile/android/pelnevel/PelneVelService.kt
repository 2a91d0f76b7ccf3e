/*
 * Starts the PelneVel SDK in a coroutine on the activity's lifecycle scope and stops it on
 * request. The started flag is set only after the SDK start succeeds. Until that coroutine
 * finishes, another start call cancels the pending job and launches a new one. Both public methods
 * are synchronized on the service, and stop does nothing unless a start has completed.
 */
package ca.talveno.mobile.android.pelnevel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.touchlab.kermit.Logger
import com.evtara.media.sdk.model.configuration.pelnevel.PelneVelConfiguration
import com.evtara.media.utils.extensions.withClass
import com.pelnevel.appanalyzer.PelnevelSDK
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PelneVelService(
    private val activity: AppCompatActivity,
) {
    private var job: Job? = null
    private var started = false

    @Synchronized
    fun startPelneVel(configuration: PelneVelConfiguration) {
        // No-op once a start has succeeded; stopPelneVel clears the flag.
        if (started) {
            return
        }

        // Cancels any start still running from an earlier call.
        job?.cancel()

        val logger = Logger.withClass(PelneVelService::class)
        job =
            activity.lifecycleScope.launch {
                try {
                    try {
                        PelnevelSDK.start(
                            activity.application,
                            configuration.licenseKey,
                            configuration.receiverUrl,
                            configuration.probeServerUrl,
                            configuration.probeServerPort,
                            true,
                        )
                        // For example, 30 seconds becomes 30000 ms; zero or negative values skip
                        // the call.
                        if (configuration.updateFrequencySeconds > 0) {
                            // PelnevelSDK expects milliseconds.
                            PelnevelSDK.setLocationFrequency(
                                activity.application,
                                TimeUnit.SECONDS.toMillis(configuration.updateFrequencySeconds),
                            )
                        }
                        started = true
                    } catch (e: CancellationException) {
                        logger.e(e) { "PelneVel start cancelled" }
                        started = false
                    } catch (e: IllegalStateException) {
                        logger.e(e) { "PelneVel start failed" }
                        started = false
                    }
                } finally {
                    // The job is cleared only when the coroutine was cancelled, so a completed job
                    // stays referenced until the next start or stop.
                    if (!isActive) {
                        job = null
                    }
                }
            }
    }

    @Synchronized
    fun stopPelneVel() {
        if (!started) {
            return
        }

        PelnevelSDK.stop(activity.application)
        job?.cancel()
        job = null
        started = false
    }
}

/**
 * Creates a new service on each call, so start and stop must go through the same instance.
 */
fun pelneVel(activity: AppCompatActivity): PelneVelService = PelneVelService(activity)
