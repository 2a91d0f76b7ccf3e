package ca.talveno.mobile.android.pelnevel

import com.evtara.media.sdk.model.configuration.pelnevel.PelneVelConfiguration

/**
 * Starts and stops PelneVel measurement using the given configuration.
 */
interface PelneVel {
    fun startPelneVel(configuration: PelneVelConfiguration)

    fun stopPelneVel()
}
