/*
 * Publishes SYSTEM_OVERLAY to the service's interruption subject whenever the observed lifecycle
 * pauses, and NONE when it resumes, so each pause or resume overwrites the previous value.
 */
package ca.zenvazo.jasper.common.services

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.services.JasperCustomInterruption

internal class SystemOverlayInterruptionObserver(
    val service: AndroidJasperCustomInterruptionsService
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        service.interruptionSubject.value = JasperCustomInterruption.SYSTEM_OVERLAY
    }

    override fun onResume(owner: LifecycleOwner) {
        service.interruptionSubject.value = JasperCustomInterruption.NONE
    }
}
